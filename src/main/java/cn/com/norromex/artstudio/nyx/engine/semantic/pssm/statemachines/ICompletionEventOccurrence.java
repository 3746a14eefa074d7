package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.IEventOccurrence;

/**
 * Raised when a state has finished its own work; it fires the state's transitions without
 * triggers.
 */
public interface ICompletionEventOccurrence extends IEventOccurrence {

    IStateActivation getStateActivation();
}
