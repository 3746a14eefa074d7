/*
 * Fires a central buffer node by holding all incoming tokens, then offering each token not yet
 * offered downstream, after logging the node's class and name.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import cn.com.norromex.artstudio.nyx.engine.semantic.log.Debug;

import java.util.List;

public class CentralBufferNodeActivation extends ObjectNodeActivation {
	
    @Override
    public void fire(List<Token> incomingTokens) {
        Debug.println("[fire] " + this.node.getClass().getSimpleName() + " " + this.node.getName());

        this.addTokens(incomingTokens);
        this.sendUnofferedTokens();
    }
        
}
