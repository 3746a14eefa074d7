/*
 * Wraps a Java float as a runtime real, defaulting to 0.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

/**
 * A primitive value holding a float.
 */
public class RealValue extends PrimitiveValue {

    public float value = 0f;

    @Override
    public Value new_() {
        return new RealValue();
    }

    @Override
    public Value copy() {
        RealValue copy = (RealValue) super.copy();
        copy.value = this.value;
        return copy;
    }

    @Override
    public boolean equals(Value otherValue) {
        // Uses float ==, so 0.0f and -0.0f count as equal, while NaN never equals anything, itself
        // included.
        return otherValue instanceof RealValue other && other.value == this.value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
