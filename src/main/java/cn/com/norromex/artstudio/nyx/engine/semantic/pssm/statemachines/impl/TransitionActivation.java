/*
 * Decides whether a transition may fire, and performs the firing within its state machine
 * execution. canFireOn combines trigger matching with evaluateGuard. fire moves status from
 * REACHED to TRAVERSED around the exit, staging and effect, and then calls enterTarget. Internal
 * transitions skip both exit and entry. getLeastCommonRegion is recomputed from the parent chains
 * on each call.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.pssm.statemachines.impl;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.EventOccurrence;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.BooleanValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Evaluation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;
import cn.com.norromex.artstudio.nyx.engine.semantic.pssm.values.ISM_OpaqueExpressionEvaluation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Constraint;
import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.TransitionKind;
import org.eclipse.uml2.uml.Transition;
import org.eclipse.uml2.uml.ValueSpecification;

/**
 * A transition: firing it exits the source up to the region containing both ends, runs the
 * effect, and enters the target with the states enclosing it.
 */
public class TransitionActivation {

    public Transition transition;

    public VertexActivation source;

    public VertexActivation target;

    public StateMachineExecution execution;

    /**
     * Volatile, so readers on other threads see each phase that fire sets.
     */
    public volatile TransitionMetadata status = TransitionMetadata.NONE;

    /**
     * A transition without trigger fires on its source's completion; one with triggers on an event
     * matching one of them. The guard must hold in both cases.
     */
    public boolean canFireOn(EventOccurrence eventOccurrence) {
        boolean triggered;
        if (eventOccurrence instanceof CompletionEventOccurrence completion) {
            // Completion is matched by identity, so only the completion of this transition's own
            // source counts, and only when the transition has no triggers.
            triggered = this.transition.getTriggers().isEmpty() && completion.stateActivation == this.source;
        } else {
            triggered = eventOccurrence != null && eventOccurrence.matchAny(this.transition.getTriggers());
        }
        return triggered && this.evaluateGuard(eventOccurrence);
    }

    public boolean evaluateGuard(EventOccurrence eventOccurrence) {
        Constraint guard = this.transition.getGuard();
        if (guard == null || guard.getSpecification() == null) {
            return true;
        }
        ValueSpecification specification = guard.getSpecification();
        Evaluation evaluation = this.execution.locus.getFactory().createEvaluation(specification);
        if (evaluation == null) {
            return true;
        }
        // An opaque expression needs the context and the triggering event before evaluate is
        // called.
        if (evaluation instanceof ISM_OpaqueExpressionEvaluation opaqueEvaluation) {
            opaqueEvaluation.setContext(this.execution.context);
            opaqueEvaluation.initialize(eventOccurrence);
        }
        Value value = evaluation.evaluate();
        // Any result that is not a BooleanValue, including null, counts as false.
        return value instanceof BooleanValue booleanValue && booleanValue.value;
    }

    public boolean isElse() {
        Constraint guard = this.transition.getGuard();
        ValueSpecification specification = guard == null ? null : guard.getSpecification();
        // A guard counts as else when one opaque body equals "else" or a literal string value is
        // exactly "else".
        return specification instanceof OpaqueExpression expression && expression.getBodies().contains("else")
                || specification instanceof LiteralString literal && "else".equals(literal.getValue());
    }

    public void fire(EventOccurrence eventOccurrence) {
        this.status = TransitionMetadata.REACHED;
        // Internal transitions leave the source state active.
        if (this.transition.getKind() != TransitionKind.INTERNAL_LITERAL) {
            RegionActivation common = this.getLeastCommonRegion();
            VertexActivation exited = this.source;
            // Climbs to the source's ancestor that lies in the common region and exits it. For
            // example, a source nested in S whose target is S's sibling exits S.
            while (exited.region != common) {
                exited = exited.getParentState();
            }
            exited.exit(eventOccurrence);
        }
        this.execution.stage(this.transition);
        this.execution.runBehavior(this.transition.getEffect(), eventOccurrence);
        this.status = TransitionMetadata.TRAVERSED;
        if (this.transition.getKind() != TransitionKind.INTERNAL_LITERAL) {
            this.enterTarget(eventOccurrence);
        }
    }

    /**
     * Enters the states between the common region and the target, then the target itself.
     */
    public void enterTarget(EventOccurrence eventOccurrence) {
        RegionActivation common = this.getLeastCommonRegion();
        List<VertexActivation> path = new ArrayList<>();
        VertexActivation vertex = this.target;
        // Inserting at index 0 orders the path outermost first, with the target last.
        path.add(0, vertex);
        while (vertex.region != common && vertex.getParentState() != null) {
            vertex = vertex.getParentState();
            path.add(0, vertex);
        }
        for (int i = 0; i < path.size(); i++) {
            VertexActivation activation = path.get(i);
            // Active ancestors are skipped. An inactive one is entered with the next path element
            // as its explicit child, and the target always gets a default entry.
            if (i < path.size() - 1) {
                if (!activation.isActive()) {
                    activation.enter(path.get(i + 1), eventOccurrence);
                }
            } else {
                activation.enter(null, eventOccurrence);
            }
        }
    }

    private RegionActivation getLeastCommonRegion() {
        List<RegionActivation> targetRegions = new ArrayList<>();
        // Collects the region of the target and of every state enclosing it.
        for (VertexActivation vertex = this.target; vertex != null; vertex = vertex.getParentState()) {
            targetRegions.add(vertex.region);
        }
        // The first region on the source chain that is also on the target chain is the innermost
        // shared one. Two siblings share their own region.
        for (VertexActivation vertex = this.source; vertex != null; vertex = vertex.getParentState()) {
            if (targetRegions.contains(vertex.region)) {
                return vertex.region;
            }
        }
        // This is reached only when the chains share no region.
        return this.source.region;
    }
}
