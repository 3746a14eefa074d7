/*
 * Builds, for one UML region, an activation for each subvertex and, recursively, a
 * RegionActivation for each region of each state. Every vertex activation is registered in the
 * execution's map so that transitions can be wired to it later. Entering goes through the initial
 * pseudostate, and exiting exits each active vertex. isCompleted and getActiveStates read the
 * vertices' status. The tree mirrors the model and is built once, when the execution starts.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.impl;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.FinalState;
import org.eclipse.uml2.uml.Pseudostate;
import org.eclipse.uml2.uml.PseudostateKind;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.State;
import org.eclipse.uml2.uml.Vertex;

/**
 * The run-time state of a region: its vertex activations, of which at most one state is active.
 */
public class RegionActivation {

    public Region region;

    public StateActivation parent;

    public StateMachineExecution execution;

    public List<VertexActivation> vertexActivations = new ArrayList<>();

    public RegionActivation(Region region, StateActivation parent, StateMachineExecution execution) {
        this.region = region;
        this.parent = parent;
        this.execution = execution;
        for (Vertex vertex : region.getSubvertices()) {
            VertexActivation activation;
            // FinalState is tested before State because a final state is also a State; in the
            // reverse order, final states would get a plain StateActivation and would never report
            // their region as completed.
            if (vertex instanceof FinalState) {
                activation = new FinalStateActivation();
            } else if (vertex instanceof State) {
                activation = new StateActivation();
            } else {
                activation = new PseudostateActivation();
            }
            activation.vertex = vertex;
            activation.region = this;
            activation.execution = execution;
            // Registering in the shared map lets StateMachineExecution.collectTransitions find the
            // source and target activations of every transition, nested ones included.
            execution.vertexActivations.put(vertex, activation);
            this.vertexActivations.add(activation);
            // Sub-regions are built at once, depth first, so the whole nested structure exists
            // before any region is entered.
            if (activation instanceof StateActivation stateActivation) {
                for (Region subregion : ((State) vertex).getRegions()) {
                    stateActivation.regions.add(new RegionActivation(subregion, stateActivation, execution));
                }
            }
        }
    }

    /**
     * Default entry: through the region's initial pseudostate, if it has one.
     */
    public void enter(EventOccurrence eventOccurrence) {
        for (VertexActivation activation : this.vertexActivations) {
            // Only the first initial pseudostate is entered. A region without one is left with
            // nothing active.
            if (activation.vertex instanceof Pseudostate pseudostate && pseudostate.getKind() == PseudostateKind.INITIAL_LITERAL) {
                activation.enter(null, eventOccurrence);
                return;
            }
        }
    }

    public void exit(EventOccurrence eventOccurrence) {
        for (VertexActivation activation : this.vertexActivations) {
            // Only active vertices are exited, so exit behaviors never run for states that were
            // not entered.
            if (activation.isActive()) {
                activation.exit(eventOccurrence);
            }
        }
    }

    /**
     * A region is completed when its active vertex is a final state.
     */
    public boolean isCompleted() {
        for (VertexActivation activation : this.vertexActivations) {
            // One active final state is enough to count the region as completed.
            if (activation instanceof FinalStateActivation && activation.isActive()) {
                return true;
            }
        }
        return false;
    }

    public List<StateActivation> getActiveStates() {
        List<StateActivation> states = new ArrayList<>();
        for (VertexActivation activation : this.vertexActivations) {
            // The order is innermost first: an active state's nested active states are added
            // before the state itself. With S active and containing an active T, the list is [T,
            // S], which lets the accepter try inner transitions before outer ones.
            if (activation instanceof StateActivation stateActivation && activation.isActive()) {
                for (RegionActivation subregion : stateActivation.regions) {
                    states.addAll(subregion.getActiveStates());
                }
                states.add(stateActivation);
            }
        }
        return states;
    }
}
