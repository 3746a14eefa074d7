/*
 * Fires a control node by passing the incoming tokens straight to sendOffers, without holding them
 * in the activation.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import cn.com.norromex.artstudio.nyx.engine.semantic.log.Debug;

import java.util.List;

public abstract class ControlNodeActivation extends ActivityNodeActivation {
	
    @Override
    public void fire(List<Token> incomingTokens) {
        Debug.println(this.node != null, "[fire] Control node " + node.getName() + "...");

        this.sendOffers(incomingTokens);
    }
    
}
