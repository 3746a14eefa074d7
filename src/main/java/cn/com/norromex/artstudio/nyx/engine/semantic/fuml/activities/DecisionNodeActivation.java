package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import java.util.ArrayList;
import java.util.List;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers.BooleanValue;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

import org.eclipse.uml2.uml.LiteralString;
import org.eclipse.uml2.uml.OpaqueExpression;
import org.eclipse.uml2.uml.ValueSpecification;

/**
 * Offers each token on the first outgoing edge whose guard accepts it; an edge without guard always does, an edge guarded by else only when no other does.
 */
public class DecisionNodeActivation extends ControlNodeActivation {

    @Override
    public void fire(List<Token> incomingTokens) {
        for (Token token : incomingTokens) {
            ActivityEdgeInstance chosen = null;
            ActivityEdgeInstance elseEdge = null;
            for (ActivityEdgeInstance outgoingEdge : this.outgoingEdges) {
                ValueSpecification guard = outgoingEdge.edge.getGuard();
                if (isElse(guard)) {
                    elseEdge = outgoingEdge;
                } else if (this.test(guard, token.getValue())) {
                    chosen = outgoingEdge;
                    break;
                }
            }
            if (chosen == null) {
                chosen = elseEdge;
            }
            if (chosen != null) {
                List<Token> offered = new ArrayList<>();
                offered.add(token);
                chosen.sendOffer(offered);
            }
        }
    }

    /**
     * A guard holds when it evaluates to true, or to a value equal to the decision value.
     */
    public boolean test(ValueSpecification guard, Value decisionValue) {
        if (guard == null) {
            return true;
        }
        Value guardValue = this.getExecutionLocus().getExecutor().evaluate(guard);
        if (guardValue instanceof BooleanValue booleanValue && (decisionValue == null || decisionValue instanceof BooleanValue)) {
            return decisionValue == null ? booleanValue.value : booleanValue.equals(decisionValue);
        }
        return guardValue != null && guardValue.equals(decisionValue);
    }

    private static boolean isElse(ValueSpecification guard) {
        return guard instanceof OpaqueExpression expression && expression.getBodies().contains("else")
                || guard instanceof LiteralString literal && "else".equals(literal.getValue());
    }
}
