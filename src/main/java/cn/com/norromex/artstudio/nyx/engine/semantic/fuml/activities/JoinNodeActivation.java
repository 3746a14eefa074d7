/*
 * Fires only once every incoming edge has an offer, then forwards the object tokens with a single
 * control token placed first.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import java.util.ArrayList;
import java.util.List;

/**
 * Waits for an offer on every incoming edge, then offers one control token and all object tokens.
 */
public class JoinNodeActivation extends ControlNodeActivation {

    @Override
    public boolean isReady() {
        if (!super.isReady()) {
            return false;
        }
        // A join with no incoming edges is ready whenever it is running.
        for (ActivityEdgeInstance incomingEdge : this.incomingEdges) {
            if (!incomingEdge.hasOffer()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void fire(List<Token> incomingTokens) {
        List<Token> tokens = new ArrayList<>();
        Token control = null;
        for (Token token : incomingTokens) {
            if (token.isControl()) {
                if (control == null) {
                    control = token;
                } else {
                    // Surplus control tokens are withdrawn: incoming [C1, O1, C2] sends [C1, O1].
                    token.withdraw();
                }
            } else {
                tokens.add(token);
            }
        }
        if (control != null) {
            tokens.add(0, control);
        }
        this.sendOffers(tokens);
    }
}
