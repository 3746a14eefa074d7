/*
 * Marks that a state activation has finished its work. StateMachineExecution raises it, and its
 * accepter recognises this type and looks only at the outgoing transitions of the carried state.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.impl;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.ICompletionEventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.IStateActivation;

import org.eclipse.uml2.uml.Trigger;

/**
 * The completion of one state. It matches no trigger.
 */
public class CompletionEventOccurrence extends EventOccurrence implements ICompletionEventOccurrence {

    public IStateActivation stateActivation;

    public CompletionEventOccurrence(IStateActivation stateActivation) {
        this.stateActivation = stateActivation;
    }

    @Override
    public boolean match(Trigger trigger) {
        // Always false, so a completion never satisfies a trigger. The transitions it fires are
        // chosen through canFireOn on the completed state alone.
        return false;
    }

    @Override
    public IStateActivation getStateActivation() {
        return this.stateActivation;
    }
}
