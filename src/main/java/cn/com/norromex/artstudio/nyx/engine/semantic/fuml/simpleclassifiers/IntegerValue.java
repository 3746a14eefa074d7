/*
 * Wraps a Java int as a runtime integer, defaulting to 0.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

/**
 * A primitive value holding a int.
 */
public class IntegerValue extends PrimitiveValue {

    public int value = 0;

    @Override
    public Value new_() {
        return new IntegerValue();
    }

    @Override
    public Value copy() {
        IntegerValue copy = (IntegerValue) super.copy();
        copy.value = this.value;
        return copy;
    }

    @Override
    public boolean equals(Value otherValue) {
        // Equal only to another IntegerValue holding the same number. A RealValue holding 3.0 is
        // not equal to an IntegerValue holding 3.
        return otherValue instanceof IntegerValue other && other.value == this.value;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
