/*
 * execute is the entry point of the run. It builds a new activation group and lets activate drive
 * the flow. It then reads output parameter nodes before calling terminateAll, because the output
 * values are read from those activations before the group is shut down.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.Execution;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ParameterValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;
import cn.com.norromex.artstudio.nyx.engine.semantic.log.Debug;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Activity;
import org.eclipse.uml2.uml.ActivityNode;
import org.eclipse.uml2.uml.ActivityParameterNode;

/**
 * Runs an activity as token flow: its nodes are activated, the flow runs until no token can move,
 * and the tokens left on output parameter nodes become the output values.
 */
public class ActivityExecution extends Execution {

    public ActivityNodeActivationGroup activationGroup;

    @Override
    public void execute() {
        Activity activity = (Activity) this.getBehavior();
        Debug.println("[execute] Activity " + activity.getName() + "...");
        // A new group on each call, so a repeated execute starts without tokens left from an
        // earlier run.
        this.activationGroup = new ActivityNodeActivationGroup();
        this.activationGroup.activityExecution = this;
        this.activationGroup.activate(new ArrayList<>(activity.getOwnedNodes()), new ArrayList<>(activity.getEdges()));

        for (ActivityNodeActivation activation : this.activationGroup.nodeActivations) {
            ActivityNode node = activation.node;
            // Only parameter nodes with incoming edges are read as outputs; a parameter node with
            // no incoming edge is skipped.
            if (node instanceof ActivityParameterNode parameterNode && !node.getIncomings().isEmpty()) {
                ParameterValue parameterValue = new ParameterValue();
                parameterValue.parameter = parameterNode.getParameter();
                for (Token token : activation.getTokens()) {
                    Value value = token.getValue();
                    // Tokens without a value are skipped, so control tokens never appear among the
                    // output values.
                    if (value != null) {
                        parameterValue.values.add(value);
                    }
                }
                // One ParameterValue is set per output parameter node, even when that node holds
                // no values.
                this.setParameterValue(parameterValue);
            }
        }
        this.activationGroup.terminateAll();
        Debug.println("[execute] Activity " + activity.getName() + " completed.");
    }

    @Override
    public void terminate() {
        // Null when terminate is called before execute has run.
        if (this.activationGroup != null) {
            // output parameter nodes keep their tokens until the execution collects them
            for (ActivityNodeActivation activation : this.activationGroup.nodeActivations) {
                if (activation instanceof ActivityParameterNodeActivation) {
                    activation.running = false;
                } else {
                    activation.terminate();
                }
            }
        }
    }

    @Override
    public Value new_() {
        // Returns a new, empty execution of the same kind; the activation group is not carried
        // over.
        return new ActivityExecution();
    }
}
