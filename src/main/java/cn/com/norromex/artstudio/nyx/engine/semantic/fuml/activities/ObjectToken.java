/*
 * Object tokens carry a value object; equals treats two of them as equal only when they hold the
 * very same value instance, not merely equal values.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

/**
 * A token carrying a value.
 */
public class ObjectToken extends Token {

    public Value value = null;

    @Override
    public boolean equals(Token other) {
        return other instanceof ObjectToken && ((ObjectToken) other).value == this.value;
    }

    @Override
    public Token copy() {
        // The copy shares the value and starts with no holder.
        ObjectToken copy = new ObjectToken();
        copy.value = this.value;
        return copy;
    }

    @Override
    public boolean isControl() {
        return false;
    }

    @Override
    public Value getValue() {
        return this.value;
    }
}
