package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import java.util.ArrayList;
import java.util.List;

/**
 * Ends one flow: the tokens it gets are destroyed.
 */
public class FlowFinalNodeActivation extends ControlNodeActivation {

    @Override
    public void fire(List<Token> incomingTokens) {
        for (Token token : incomingTokens) {
            token.withdraw();
        }
    }
}
