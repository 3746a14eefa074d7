package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior;

/**
 * Tells an object activation that an event occurrence has arrived in its pool.
 */
public class ArrivalSignal {
}
