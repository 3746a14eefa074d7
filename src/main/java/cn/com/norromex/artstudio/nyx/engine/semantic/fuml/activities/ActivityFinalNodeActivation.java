/*
 * Withdraws every token it is given, then ends the whole activity execution.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import java.util.ArrayList;
import java.util.List;

/**
 * Ends the whole activity execution when a token reaches it.
 */
public class ActivityFinalNodeActivation extends ControlNodeActivation {

    @Override
    public void fire(List<Token> incomingTokens) {
        for (Token token : new ArrayList<>(incomingTokens)) {
            token.withdraw();
        }
        // An empty offer ends the activity only when the node has no incoming edges; with edges,
        // firing on no tokens does nothing.
        if (!incomingTokens.isEmpty() || this.incomingEdges.isEmpty()) {
            this.getActivityExecution().terminate();
        }
    }
}
