/*
 * Builds one activity execution's run-time graph and starts it. activate first creates an
 * activation for each node through the locus factory, then an edge instance for each edge whose
 * two ends are known activations, and then runs them. Running takes two passes: every activation
 * is marked running before any source fires, so offers sent by a source find downstream nodes
 * already ready. Edge creation depends on getNodeActivation, which also finds pins through their
 * owning actions.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.actions.ActionActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.actions.PinActivation;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Action;
import org.eclipse.uml2.uml.ActivityEdge;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityParameterNode;
import org.eclipse.uml2.uml.InitialNode;
import org.eclipse.uml2.uml.Pin;

/**
 * The node activations and edge instances of one activity execution.
 */
public class ActivityNodeActivationGroup {

    public ActivityExecution activityExecution;

    public List<ActivityNodeActivation> nodeActivations = new ArrayList<>();

    public List<ActivityEdgeInstance> edgeInstances = new ArrayList<>();

    /**
     * Creates the activations and edge instances, starts them, and offers to the nodes that need
     * no input: initial nodes, input parameter nodes and actions without incoming edges.
     */
    public void activate(List<ActivityNode> nodes, List<ActivityEdge> edges) {
        this.createNodeActivations(nodes);
        this.createEdgeInstances(edges);
        this.run(this.nodeActivations);
    }

    public void createNodeActivations(List<ActivityNode> nodes) {
        for (ActivityNode node : nodes) {
            ActivityNodeActivation activation = (ActivityNodeActivation) this.activityExecution.locus.getFactory().instantiateVisitor(node);
            // The factory may give no activation for a node; such a node is left out, and edges
            // touching it are skipped later.
            if (activation == null) {
                continue;
            }
            // The environment is set and the activation is listed before initialize; initialize
            // then records the node and group and clears running.
            activation.setEnvironmentContext(this.activityExecution.getEnvironmentContext());
            this.nodeActivations.add(activation);
            activation.initialize(node, this);
        }
    }

    public void createEdgeInstances(List<ActivityEdge> edges) {
        for (ActivityEdge edge : edges) {
            ActivityNodeActivation source = this.getNodeActivation(edge.getSource());
            ActivityNodeActivation target = this.getNodeActivation(edge.getTarget());
            // An edge is wired only when both ends resolve; otherwise it gets no instance.
            if (source == null || target == null) {
                continue;
            }
            ActivityEdgeInstance edgeInstance = new ActivityEdgeInstance();
            edgeInstance.edge = edge;
            edgeInstance.group = this;
            source.addOutgoingEdge(edgeInstance);
            target.addIncomingEdge(edgeInstance);
            this.edgeInstances.add(edgeInstance);
        }
    }

    public void run(List<ActivityNodeActivation> activations) {
        for (ActivityNodeActivation activation : activations) {
            activation.run();
        }
        List<ActivityNodeActivation> enabled = new ArrayList<>();
        for (ActivityNodeActivation activation : activations) {
            ActivityNode node = activation.node;
            // An action whose input pin is fed by an edge is not a source even without edges of
            // its own, since the pins' incoming edges are not counted as the action's.
            boolean isSource = node instanceof InitialNode
                    || (node instanceof ActivityParameterNode && node.getIncomings().isEmpty())
                    || (node instanceof Action && activation.incomingEdges.isEmpty() && !this.hasIncomingPinEdge((ActionActivation) activation));
            if (isSource) {
                enabled.add(activation);
            }
        }
        for (ActivityNodeActivation activation : enabled) {
            // Actions go through receiveOffer so their readiness check applies; initial and
            // parameter nodes fire directly with an empty token list.
            if (activation instanceof ActionActivation) {
                activation.receiveOffer();
            } else {
                activation.fireStaged(new ArrayList<>());
            }
        }
    }

    /**
     * True when any input pin of the action has an incoming edge; output pins and unconnected
     * input pins are ignored.
     */
    private boolean hasIncomingPinEdge(ActionActivation activation) {
        for (PinActivation pinActivation : activation.pinActivations) {
            if (pinActivation.node instanceof org.eclipse.uml2.uml.InputPin && !pinActivation.incomingEdges.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The activation of the node; pins are found through their actions.
     */
    public ActivityNodeActivation getNodeActivation(ActivityNode node) {
        // Linear search in creation order; the first direct match or found pin wins, and null is
        // returned when nothing matches.
        for (ActivityNodeActivation activation : this.nodeActivations) {
            if (activation.node == node) {
                return activation;
            }
            if (node instanceof Pin && activation instanceof ActionActivation actionActivation) {
                PinActivation pinActivation = actionActivation.retrievePinActivation((Pin) node);
                if (pinActivation != null) {
                    return pinActivation;
                }
            }
        }
        return null;
    }

    public void terminateAll() {
        for (ActivityNodeActivation activation : this.nodeActivations) {
            activation.terminate();
        }
    }

    public ActivityExecution getActivityExecution() {
        return this.activityExecution;
    }
}
