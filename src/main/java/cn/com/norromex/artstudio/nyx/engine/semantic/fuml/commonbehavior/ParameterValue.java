/*
 * Holds one behavior parameter together with the values passed for it.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.commonbehavior;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.Parameter;

/**
 * The values passed for one parameter of a behavior execution.
 */
public class ParameterValue {

    public Parameter parameter;

    public List<Value> values = new ArrayList<>();

    public ParameterValue copy() {
        ParameterValue copy = new ParameterValue();
        copy.parameter = this.parameter;
        // The copy shares the parameter and the value objects but gets its own list, so adding or
        // removing values on one side leaves the other unchanged.
        copy.values = new ArrayList<>(this.values);
        return copy;
    }
}
