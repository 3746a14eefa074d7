package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior;

/**
 * Waits in an object activation for an event occurrence it matches.
 */
public abstract class EventAccepter {

    public abstract boolean match(EventOccurrence eventOccurrence);

    public abstract void accept(EventOccurrence eventOccurrence);
}
