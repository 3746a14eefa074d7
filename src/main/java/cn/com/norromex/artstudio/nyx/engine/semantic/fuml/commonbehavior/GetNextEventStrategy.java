package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior;

import cn.com.norromex.artstudio.nyx.engine.semantic.strategy.SemanticStrategy;

/**
 * Chooses which pending event occurrence an object activation dispatches next.
 */
public abstract class GetNextEventStrategy extends SemanticStrategy {

    @Override
    public String getName() {
        return "getNextEvent";
    }

    /**
     * Removes the chosen occurrence from the pool and returns it; null when the pool is empty.
     */
    public abstract EventOccurrence retrieveNextEvent(ObjectActivation objectActivation);
}
