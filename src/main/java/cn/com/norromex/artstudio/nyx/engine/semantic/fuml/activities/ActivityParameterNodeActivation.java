package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior.ParameterValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

import java.util.List;

import org.eclipse.uml2.uml.ActivityParameterNode;

/**
 * An input parameter node offers the values passed to the activity; an output parameter node
 * keeps the tokens it gets, which become the activity's output values.
 */
public class ActivityParameterNodeActivation extends ObjectNodeActivation {

    @Override
    public void fire(List<Token> incomingTokens) {
        if (this.node.getIncomings().isEmpty()) {
            ParameterValue parameterValue = this.getActivityExecution()
                    .getParameterValue(((ActivityParameterNode) this.node).getParameter());
            if (parameterValue != null) {
                for (Value value : parameterValue.values) {
                    ObjectToken token = new ObjectToken();
                    token.value = value;
                    this.addToken(token);
                }
                this.sendUnofferedTokens();
            }
        } else {
            this.addTokens(incomingTokens);
        }
    }
}
