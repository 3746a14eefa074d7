/*
 * Drives one state machine over its context object. execute builds the tree of region and vertex
 * activations, links transition activations between vertex activations, marks the machine running
 * and registers its accepter with the context, and only then enters the top regions. As states are
 * entered and exited, the activations call back into runBehavior, stage, raiseCompletion and
 * notifyCompletedRegion. The running flag gates all of this: once complete or terminate clears it,
 * behaviors stop running, completions are no longer raised, and the accepter is unregistered and
 * not registered again.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.impl;

import cn.com.norromex.artstudio.nyx.engine.ExtKt;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventAccepter;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.Execution;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ParameterValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;
import cn.com.norromex.artstudio.nyx.engine.semantic.log.Debug;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.commonbehavior.impl.SM_ObjectActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.loci.StateMachineExecutionFactory;
import cn.com.norromex.artstudio.nyx.service.ClientService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.uml2.uml.Behavior;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Region;
import org.eclipse.uml2.uml.StateMachine;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.Vertex;

/**
 * Runs a state machine for its context object. Executing it enters the initial configuration and
 * registers an accepter that handles every event dispatched to the object (completion events
 * first) until the machine completes.
 */
public class StateMachineExecution extends Execution {

    public List<RegionActivation> regionActivations = new ArrayList<>();

    /**
     * Filled by the RegionActivation constructors. It maps each model vertex to its single
     * activation so that transitions can be linked.
     */
    public Map<Vertex, VertexActivation> vertexActivations = new HashMap<>();

    public List<TransitionActivation> transitionActivations = new ArrayList<>();

    /**
     * Volatile, so a value written by one thread is visible to any other thread that reads it.
     */
    public volatile boolean running = false;

    private final EventAccepter accepter = new StateMachineEventAccepter();

    @Override
    public void execute() {
        StateMachine machine = (StateMachine) this.getBehavior();
        Debug.println("[execute] StateMachine " + machine.getName() + "...");
        for (Region region : machine.getRegions()) {
            this.regionActivations.add(new RegionActivation(region, null, this));
        }
        // Must come after the regions are built, because transitions are linked by looking up
        // vertices in vertexActivations, which the region constructors fill.
        this.collectTransitions(machine);
        // The flag is set and the accepter registered before any region is entered. Entry
        // behaviors and raiseCompletion check running, and a completion raised during entry needs
        // a registered accepter.
        this.running = true;
        this.context.register(this.accepter);
        // Iterates over a copy, so changes to the list during entry do not affect the loop.
        for (RegionActivation region : new ArrayList<>(this.regionActivations)) {
            region.enter(null);
        }
    }

    private void collectTransitions(Element owner) {
        // allOwnedElements also reaches transitions in nested regions, so one pass covers the
        // whole machine.
        for (Element element : owner.allOwnedElements()) {
            if (element instanceof Transition transition) {
                VertexActivation source = this.vertexActivations.get(transition.getSource());
                VertexActivation target = this.vertexActivations.get(transition.getTarget());
                // A transition whose source or target has no activation is skipped and can never
                // fire.
                if (source == null || target == null) {
                    continue;
                }
                TransitionActivation activation = new TransitionActivation();
                activation.transition = transition;
                activation.source = source;
                activation.target = target;
                activation.execution = this;
                source.outgoingTransitions.add(activation);
                target.incomingTransitions.add(activation);
                this.transitionActivations.add(activation);
            }
        }
    }

    /**
     * Runs an entry, exit, do-activity or effect behavior to its end, in this machine's context.
     */
    public void runBehavior(Behavior behavior, EventOccurrence eventOccurrence) {
        if (behavior == null || !this.running) {
            return;
        }
        List<ParameterValue> inputs = new ArrayList<>();
        // The event's first parameter value is passed only when the behavior takes exactly one
        // input. An effect with one input parameter gets the event's values, while a behavior with
        // zero or two inputs gets none.
        if (eventOccurrence != null && behavior.inputParameters().size() == 1) {
            List<ParameterValue> values = eventOccurrence.getParameterValues();
            if (values != null && !values.isEmpty()) {
                ParameterValue input = new ParameterValue();
                input.parameter = behavior.inputParameters().get(0);
                input.values = values.get(0).values;
                inputs.add(input);
            }
        }
        // Runs through the locus executor with the machine's context object as context.
        this.locus.getExecutor().execute(behavior, this.context, inputs);
    }

    /**
     * Puts the state's completion event in the object's pool, ahead of other events.
     */
    public void raiseCompletion(StateActivation stateActivation) {
        // Only an SM_ObjectActivation queues completions. With any other object activation, or
        // once the machine has stopped, the completion is dropped.
        if (this.running && this.context.objectActivation instanceof SM_ObjectActivation objectActivation) {
            objectActivation.register(new CompletionEventOccurrence(stateActivation));
        }
    }

    /**
     * Shows the element on the client's stage.
     */
    public void stage(Element element) {
        // Staging is skipped when the locus uses another kind of factory or when no client service
        // is set.
        if (this.locus.getFactory() instanceof StateMachineExecutionFactory factory) {
            ClientService clientService = factory.getClientService();
            if (clientService != null) {
                clientService.getStageService().addStage(ExtKt.getID(element));
            }
        }
    }

    /**
     * A top region reached a final state; the machine completes when all have.
     */
    public void notifyCompletedRegion() {
        // Every top region must have an active final state. The first region that does not returns
        // early and leaves the machine running.
        for (RegionActivation region : this.regionActivations) {
            if (!region.isCompleted()) {
                return;
            }
        }
        this.complete();
    }

    public void complete() {
        // Prevents completing twice, for example a terminate pseudostate followed by a region
        // completion, so the accepter is unregistered only once.
        if (!this.running) {
            return;
        }
        Debug.println("[complete] StateMachine " + this.getBehavior().getName());
        this.running = false;
        this.context.unregister(this.accepter);
    }

    public boolean isCompleted() {
        return !this.running;
    }

    @Override
    public void terminate() {
        // Active vertices are exited first, while running is still true, so their exit behaviors
        // still run; complete then stops the machine.
        if (this.running) {
            for (RegionActivation region : this.regionActivations) {
                region.exit(null);
            }
            this.complete();
        }
    }

    @Override
    public Value new_() {
        return new StateMachineExecution();
    }

    /**
     * Fires, for each dispatched event, the first transition that can fire on it, looking at the
     * innermost active states first. Events that fire nothing are dropped.
     */
    private class StateMachineEventAccepter extends EventAccepter {

        @Override
        public boolean match(EventOccurrence eventOccurrence) {
            // Accepts every occurrence while the machine is running; the choice of a transition
            // happens in accept.
            return StateMachineExecution.this.running;
        }

        @Override
        public void accept(EventOccurrence eventOccurrence) {
            TransitionActivation fireable = null;
            if (eventOccurrence instanceof CompletionEventOccurrence completion) {
                // Only transitions of the completed state are considered, and only while that
                // state is still active. A completion for a state that has since been exited fires
                // nothing.
                StateActivation state = (StateActivation) completion.stateActivation;
                if (state.isActive()) {
                    for (TransitionActivation transition : state.outgoingTransitions) {
                        if (transition.canFireOn(eventOccurrence)) {
                            fireable = transition;
                            break;
                        }
                    }
                }
            } else {
                // Active states come innermost first, so the first transition found belongs to the
                // deepest state that can react.
                List<StateActivation> activeStates = new ArrayList<>();
                for (RegionActivation region : StateMachineExecution.this.regionActivations) {
                    activeStates.addAll(region.getActiveStates());
                }
                for (StateActivation state : activeStates) {
                    for (TransitionActivation transition : state.outgoingTransitions) {
                        // The loops go on after a match, but the null check keeps the first
                        // transition found.
                        if (fireable == null && transition.canFireOn(eventOccurrence)) {
                            fireable = transition;
                        }
                    }
                }
            }
            if (fireable != null) {
                fireable.fire(eventOccurrence);
            }
            // The accepter registers itself again while the machine runs, so it keeps receiving
            // events; once the machine has completed, it stays unregistered.
            if (StateMachineExecution.this.running) {
                StateMachineExecution.this.context.register(this);
            }
        }
    }
}
