package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines;

import org.eclipse.uml2.uml.State;

/**
 * The run-time state of one state of a state machine.
 */
public interface IStateActivation {

    State getState();

    boolean isActive();
}
