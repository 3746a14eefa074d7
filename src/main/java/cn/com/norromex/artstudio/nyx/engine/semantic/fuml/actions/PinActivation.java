package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.actions;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.ObjectNodeActivation;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities.Token;

import java.util.List;

/**
 * A pin of an action; it holds the values going into or out of the action.
 */
public abstract class PinActivation extends ObjectNodeActivation {

    public ActionActivation actionActivation;

    @Override
    public void fire(List<Token> incomingTokens) {
        this.addTokens(incomingTokens);
    }
}
