/*
 * Takes the tokens it is given into itself, removing them from their previous holders, then offers
 * each outgoing edge its own copies held by this node.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies every token it gets onto each outgoing edge.
 */
public class ForkNodeActivation extends ControlNodeActivation {

    @Override
    public void fire(List<Token> incomingTokens) {
        this.addTokens(incomingTokens);
        List<Token> tokens = this.takeTokens();
        // Two tokens and three outgoing edges yield six copies, two per edge.
        for (ActivityEdgeInstance outgoingEdge : new ArrayList<>(this.outgoingEdges)) {
            List<Token> copies = new ArrayList<>();
            for (Token token : tokens) {
                Token copy = token.copy();
                copy.holder = this;
                copies.add(copy);
            }
            outgoingEdge.sendOffer(copies);
        }
    }
}
