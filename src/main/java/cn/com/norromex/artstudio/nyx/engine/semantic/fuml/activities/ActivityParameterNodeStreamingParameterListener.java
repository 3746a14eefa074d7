/*
 * Lets a streaming parameter drive an activity parameter node: each post fires the node's
 * activation with an empty token list, and termination mirrors whether that activation is still
 * running.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.StreamingParameterListener;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;
import cn.com.norromex.artstudio.nyx.engine.semantic.log.Debug;

import java.util.ArrayList;
import java.util.List;

public class ActivityParameterNodeStreamingParameterListener extends StreamingParameterListener {

    /**
     * Must be set before post or isTerminated is called, since both dereference it.
     */
    public ActivityParameterNodeActivation nodeActivation = null;

    @Override
    public void post(List<Value> values) {
        Debug.println("[post] Posting to node " + this.nodeActivation.node.getName());
        this.nodeActivation.fire(new ArrayList<Token>());
    }

    @Override
    public boolean isTerminated() {
        return !this.nodeActivation.isRunning();
    }

}
