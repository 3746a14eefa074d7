package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.impl;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Vertex;

/**
 * The run-time state of a vertex: whether it is active, and its transitions.
 */
public abstract class VertexActivation {

    public Vertex vertex;

    public RegionActivation region;

    public StateMachineExecution execution;

    public volatile StateMetadata status = StateMetadata.IDLE;

    public List<TransitionActivation> outgoingTransitions = new ArrayList<>();

    public List<TransitionActivation> incomingTransitions = new ArrayList<>();

    /**
     * Enters the vertex. explicitChild is the vertex below it that the entering transition
     * targets, or null for a default entry.
     */
    public abstract void enter(VertexActivation explicitChild, EventOccurrence eventOccurrence);

    public void exit(EventOccurrence eventOccurrence) {
        this.status = StateMetadata.IDLE;
    }

    public boolean isActive() {
        return this.status == StateMetadata.ACTIVE;
    }

    /**
     * The state containing this vertex, or null at the top of the machine.
     */
    public StateActivation getParentState() {
        return this.region.parent;
    }
}
