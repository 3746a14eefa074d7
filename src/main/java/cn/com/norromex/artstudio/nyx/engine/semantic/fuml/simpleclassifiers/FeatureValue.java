/*
 * Binds one structural feature to its list of values and a position number.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.uml.StructuralFeature;

/**
 * The values a structured value holds for one of its features.
 */
public class FeatureValue {

    public StructuralFeature feature;

    public List<Value> values = new ArrayList<>();

    public int position = 0;

    public FeatureValue copy() {
        FeatureValue copy = new FeatureValue();
        copy.feature = this.feature;
        copy.position = this.position;
        for (Value value : this.values) {
            // Each value is copied, so the copy's values can change without touching this one;
            // null entries stay null.
            copy.values.add(value == null ? null : value.copy());
        }
        return copy;
    }
}
