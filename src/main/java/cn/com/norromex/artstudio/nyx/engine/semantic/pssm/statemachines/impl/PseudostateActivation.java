package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.impl;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;

import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;

/**
 * A pseudostate is passed through at once: an initial or junction vertex takes its first enabled
 * outgoing transition, a choice the first whose guard holds (an else guard last), a fork all of
 * them, and a terminate vertex ends the machine.
 */
public class PseudostateActivation extends VertexActivation {

    @Override
    public void enter(VertexActivation explicitChild, EventOccurrence eventOccurrence) {
        this.status = StateMetadata.ACTIVE;
        PseudostateKind kind = ((Pseudostate) this.vertex).getKind();
        if (kind == PseudostateKind.TERMINATE_LITERAL) {
            this.status = StateMetadata.IDLE;
            this.execution.complete();
            return;
        }
        if (kind == PseudostateKind.FORK_LITERAL) {
            this.status = StateMetadata.IDLE;
            for (TransitionActivation transition : this.outgoingTransitions) {
                transition.enterTarget(eventOccurrence);
            }
            return;
        }
        TransitionActivation elseTransition = null;
        for (TransitionActivation transition : this.outgoingTransitions) {
            if (transition.isElse()) {
                elseTransition = transition;
            } else if (transition.evaluateGuard(eventOccurrence)) {
                transition.fire(eventOccurrence);
                return;
            }
        }
        if (elseTransition != null) {
            elseTransition.fire(eventOccurrence);
        }
    }
}
