/*
 * Picks the oldest pending occurrence of an object activation by removing the head of its event
 * pool.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior;

/**
 * Dispatches event occurrences in the order they arrived.
 */
public class FIFOGetNextEventStrategy extends GetNextEventStrategy {

    @Override
    public EventOccurrence retrieveNextEvent(ObjectActivation objectActivation) {
        // The lock keeps the emptiness check and the removal together for every caller that locks
        // the same pool.
        synchronized (objectActivation.eventPool) {
            // An empty pool yields null, which dispatchNextEvent treats as nothing to dispatch.
            if (objectActivation.eventPool.isEmpty()) {
                return null;
            }
            return objectActivation.eventPool.remove(0);
        }
    }
}
