package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.impl;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;

/**
 * Reaching a final state completes its region, and so possibly the enclosing state or the machine.
 */
public class FinalStateActivation extends StateActivation {

    @Override
    public void enter(VertexActivation explicitChild, EventOccurrence eventOccurrence) {
        this.status = StateMetadata.ACTIVE;
        this.execution.stage(this.vertex);
        StateActivation parent = this.getParentState();
        if (parent != null) {
            parent.notifyCompletedRegion();
        } else {
            this.execution.notifyCompletedRegion();
        }
    }
}
