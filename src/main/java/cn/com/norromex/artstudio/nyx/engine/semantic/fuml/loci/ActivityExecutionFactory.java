/*
 * Maps UML model elements to the semantic visitors that execute or evaluate them: executions for
 * behaviors, activations for activity nodes and actions, and evaluations for literals.
 * instantiateVisitor asks instantiateActivityVisitor for a fresh object chosen by a chain of type
 * tests, then gives it the factory's environment context before returning it. Elements that no
 * test matches produce null and skip the context step. Because the hook is protected, a subclass
 * can override instantiateActivityVisitor to support more element kinds while keeping the context
 * step in instantiateVisitor.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.loci;

import cn.com.norromex.artstudio.nyx.engine.semantic.AbstractSemanticVisitor;
import cn.com.norromex.artstudio.nyx.engine.semantic.SemanticVisitor;
import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.AbstractExecutionFactory;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.actions.AcceptEventActionActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.actions.CallBehaviorActionActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.actions.OpaqueActionActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.actions.SendSignalActionActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.ActivityExecution;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.ActivityFinalNodeActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.ActivityParameterNodeActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.BusActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.CentralBufferNodeActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.DataStoreNodeActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.DecisionNodeActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.FlowFinalNodeActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.ForkNodeActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.InitialNodeActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.JoinNodeActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.MergeNodeActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.CallEventBehavior;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.CallEventExecution;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.LiteralEvaluation;

import com.google.inject.Inject;

import org.eclipse.uml2.uml.AcceptEventAction;
import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityFinalNode;
import org.eclipse.uml2.uml.ActivityParameterNode;
import org.eclipse.uml2.uml.CallBehaviorAction;
import org.eclipse.uml2.uml.CentralBufferNode;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.DataStoreNode;
import org.eclipse.uml2.uml.DecisionNode;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.FlowFinalNode;
import org.eclipse.uml2.uml.ForkNode;
import org.eclipse.uml2.uml.InitialNode;
import org.eclipse.uml2.uml.JoinNode;
import org.eclipse.uml2.uml.LiteralSpecification;
import org.eclipse.uml2.uml.MergeNode;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.SendSignalAction;

/**
 * Creates the executions, node activations and evaluations of the activity engine. Every visitor
 * it creates gets the factory's environment context.
 */
public class ActivityExecutionFactory extends AbstractExecutionFactory {

    /**
     * Built by Guice, which supplies the model that is passed on to the superclass constructor.
     */
    @Inject
    public ActivityExecutionFactory(Model model) {
        super(model);
    }

    @Override
    public SemanticVisitor instantiateVisitor(Element element) {
        // A new visitor is created on every call, so two calls for the same element give two
        // independent visitors.
        AbstractSemanticVisitor visitor = this.instantiateActivityVisitor(element);
        // Null is returned to the caller unchanged, so callers must handle elements that have no
        // visitor.
        if (visitor != null) {
            visitor.setEnvironmentContext(this.getEnvironmentContext());
        }
        return visitor;
    }

    /**
     * The order of the tests matters because the first match wins. A type must be tested before
     * any type it extends. CallEventBehavior is tested before Activity so it wins over any later
     * test it would also pass. Every specific action is tested before the Action fallback, so an
     * AcceptEventAction gets an AcceptEventActionActivation rather than an OpaqueActionActivation.
     */
    protected AbstractSemanticVisitor instantiateActivityVisitor(Element element) {
        if (element instanceof CallEventBehavior) {
            return new CallEventExecution();
        } else if (element instanceof Activity) {
            return new ActivityExecution();
        } else if (element instanceof InitialNode) {
            return new InitialNodeActivation();
        } else if (element instanceof ActivityFinalNode) {
            return new ActivityFinalNodeActivation();
        } else if (element instanceof FlowFinalNode) {
            return new FlowFinalNodeActivation();
        } else if (element instanceof DecisionNode) {
            return new DecisionNodeActivation();
        } else if (element instanceof MergeNode) {
            return new MergeNodeActivation();
        } else if (element instanceof ForkNode) {
            return new ForkNodeActivation();
        } else if (element instanceof JoinNode) {
            return new JoinNodeActivation();
        } else if (element instanceof ActivityParameterNode) {
            return new ActivityParameterNodeActivation();
        } else if (element instanceof DataStoreNode dataStoreNode) {
            return dataStoreNode.getType() instanceof Component ? new BusActivation() : new DataStoreNodeActivation();
        } else if (element instanceof CentralBufferNode) {
            return new CentralBufferNodeActivation();
        } else if (element instanceof CallBehaviorAction) {
            return new CallBehaviorActionActivation();
        } else if (element instanceof SendSignalAction) {
            return new SendSignalActionActivation();
        } else if (element instanceof AcceptEventAction) {
            return new AcceptEventActionActivation();
        } else if (element instanceof Action) {
            return new OpaqueActionActivation();
        } else if (element instanceof LiteralSpecification) {
            return new LiteralEvaluation();
        }
        // Every other element, such as a pin, an edge or a non-literal value specification, yields
        // null.
        return null;
    }
}
