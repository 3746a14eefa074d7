package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.IEventOccurrence;

/**
 * An event occurrence kept back while the state that defers it is active.
 */
public interface IDeferredEventOccurrence extends IEventOccurrence {

    IStateActivation getConstrainingStateActivation();

    IEventOccurrence getDeferredEventOccurrence();
}
