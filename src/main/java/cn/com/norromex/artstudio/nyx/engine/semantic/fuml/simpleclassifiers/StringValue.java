/*
 * Wraps a Java String as a runtime value.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

/**
 * A primitive value holding a String.
 */
public class StringValue extends PrimitiveValue {

    public String value = "";

    @Override
    public Value new_() {
        return new StringValue();
    }

    @Override
    public Value copy() {
        StringValue copy = (StringValue) super.copy();
        // Strings are immutable, so sharing the reference is enough.
        copy.value = this.value;
        return copy;
    }

    @Override
    public boolean equals(Value otherValue) {
        // Objects.equals also counts two null strings as equal.
        return otherValue instanceof StringValue other && java.util.Objects.equals(other.value, this.value);
    }

    @Override
    public String toString() {
        // Returns the raw field, so a null value gives null rather than the text null.
        return this.value;
    }
}
