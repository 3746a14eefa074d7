/*
 * Wraps an UnlimitedNatural as a runtime value; a negative natural value prints as *.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.simpleclassifiers;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.UnlimitedNatural;
import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

/**
 * A primitive value holding a UnlimitedNatural.
 */
public class UnlimitedNaturalValue extends PrimitiveValue {

    public UnlimitedNatural value = new UnlimitedNatural();

    @Override
    public Value new_() {
        return new UnlimitedNaturalValue();
    }

    @Override
    public Value copy() {
        UnlimitedNaturalValue copy = (UnlimitedNaturalValue) super.copy();
        // The UnlimitedNatural object is shared with the copy, not duplicated, so changing its
        // naturalValue affects both.
        copy.value = this.value;
        return copy;
    }

    @Override
    public boolean equals(Value otherValue) {
        // Compares the naturalValue numbers, so two distinct objects holding the same number are
        // equal.
        return otherValue instanceof UnlimitedNaturalValue other && other.value.naturalValue == this.value.naturalValue;
    }

    @Override
    public String toString() {
        // Any negative number prints as *. For example, -1 gives * and 5 gives 5.
        return this.value.naturalValue < 0 ? "*" : String.valueOf(this.value.naturalValue);
    }
}
