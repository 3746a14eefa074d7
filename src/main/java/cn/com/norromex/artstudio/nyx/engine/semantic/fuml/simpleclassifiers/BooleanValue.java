/*
 * Wraps a Java boolean as a runtime value, defaulting to false.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

/**
 * A primitive value holding a boolean.
 */
public class BooleanValue extends PrimitiveValue {

    public boolean value = false;

    @Override
    public Value new_() {
        return new BooleanValue();
    }

    @Override
    public Value copy() {
        // The superclass copy carries the type reference, and this step adds the flag.
        BooleanValue copy = (BooleanValue) super.copy();
        copy.value = this.value;
        return copy;
    }

    @Override
    public boolean equals(Value otherValue) {
        // Equal only to another BooleanValue with the same flag; the primitive type is not
        // compared.
        return otherValue instanceof BooleanValue other && other.value == this.value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
