package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.impl;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.IStateActivation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.State;

/**
 * A state: entering it shows it on the stage, runs its entry and do-activity behaviors, enters its
 * regions, and raises its completion once it has nothing left to do.
 */
public class StateActivation extends VertexActivation implements IStateActivation {

    public List<RegionActivation> regions = new ArrayList<>();

    @Override
    public void enter(VertexActivation explicitChild, EventOccurrence eventOccurrence) {
        State state = this.getState();
        this.status = StateMetadata.ACTIVE;
        this.execution.stage(state);
        this.execution.runBehavior(state.getEntry(), eventOccurrence);
        for (RegionActivation region : this.regions) {
            if (explicitChild == null || explicitChild.region != region) {
                region.enter(eventOccurrence);
            }
        }
        this.execution.runBehavior(state.getDoActivity(), eventOccurrence);
        if (this.regions.isEmpty()) {
            this.execution.raiseCompletion(this);
        }
    }

    @Override
    public void exit(EventOccurrence eventOccurrence) {
        for (RegionActivation region : this.regions) {
            region.exit(eventOccurrence);
        }
        this.execution.runBehavior(this.getState().getExit(), eventOccurrence);
        super.exit(eventOccurrence);
    }

    /**
     * Called when one of the regions reached a final state: completes the state once all have.
     */
    public void notifyCompletedRegion() {
        for (RegionActivation region : this.regions) {
            if (!region.isCompleted()) {
                return;
            }
        }
        this.execution.raiseCompletion(this);
    }

    @Override
    public State getState() {
        return (State) this.vertex;
    }
}
