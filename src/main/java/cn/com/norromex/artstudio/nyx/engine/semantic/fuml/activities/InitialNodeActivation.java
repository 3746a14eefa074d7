package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts a flow: fires once when the activity starts, offering one control token.
 */
public class InitialNodeActivation extends ControlNodeActivation {

    @Override
    public void fire(List<Token> incomingTokens) {
        List<Token> tokens = new ArrayList<>();
        tokens.add(new ControlToken());
        this.addTokens(tokens);
        this.sendOffers(this.getTokens());
    }
}
