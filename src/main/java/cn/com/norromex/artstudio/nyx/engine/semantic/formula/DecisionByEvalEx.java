/*
 * Evaluates boolean formula strings with the EvalEx library. checkFormula only parses the formula
 * and confirms that every variable it uses has a key in params. decisionForDouble binds the whole
 * map and evaluates. decisionForString binds only the variables the formula uses and converts each
 * value from its text first. Both evaluators report true only when the result's string form equals
 * "true", ignoring case.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.formula;

import com.ezylang.evalex.Expression;
import com.ezylang.evalex.data.EvaluationValue;
import com.ezylang.evalex.parser.ParseException;

import java.util.Map;
import java.util.Set;

public class DecisionByEvalEx {

    /**
     * Returns false when a used variable has no key in params, or when parsing fails. A formula
     * with no variables yields true.
     */
    public boolean checkFormula(String formulaStr,Map<String,Object> params) {
        Expression expression = null;
        try {
            expression = new Expression(formulaStr);
            Set<String> keysSet=  expression.getUsedVariables();
            for(String key :keysSet) {
                if(!params.containsKey(key)) {
                    return false;
                }
            }
            return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean decisionForDouble(String formulaStr , Map<String,Object> params) throws Exception {
        Expression expression = new Expression(formulaStr);
        // The whole map is bound as given, with no conversion of the values.
        expression.withValues(params);
        EvaluationValue result = expression.evaluate();
        return result.getStringValue().equalsIgnoreCase("true")?true:false;
    }


    public boolean decisionForString(String formulaStr , Map<String,Object> params) throws Exception {
        // Null or empty params, or an empty formula, give false without any parsing.
        if(params != null && !params.isEmpty()) {
            if(!formulaStr.isEmpty()) {
                boolean getValue = false;
                Expression expression = new Expression(formulaStr);
                for(String key:expression.getUsedVariables()) {
                    Object obj = params.get(key);
                    if(obj != null) {
                        try {
                            // Values are bound from their text. For example, "3" becomes 3.0, so
                            // "x > 2" gives true. The text "yes" makes Double.valueOf throw, and
                            // Boolean.valueOf then binds false.
                            Double value = Double.valueOf(obj.toString());
                            // Text such as "NaN" parses to NaN and is left unbound, and no
                            // exception is thrown, so the Boolean fallback does not run either.
                            if(value !=null && !value.isNaN()) {
                                getValue = true;
                                expression.and(key, value);
                            }
                        } catch (Exception e) {
                            Boolean value = Boolean.valueOf(obj.toString());
                            if(value !=null) {
                                getValue = true;
                                expression.and(key, value);
                            }
                        }

                    }
                }
                // If no used variable was bound, the result is false and the formula is never
                // evaluated.
                if(!getValue) {
                    return false;
                }
                EvaluationValue result = expression.evaluate();
                return result.getStringValue().equalsIgnoreCase("true")?true:false;
            }
        }
        return false;
    }


}
