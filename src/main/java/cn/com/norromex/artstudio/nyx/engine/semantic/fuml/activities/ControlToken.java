/*
 * A control token carries no value. It copies to a new control token and equals any other control
 * token, so control tokens are interchangeable.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

public class ControlToken extends Token {

    @Override
    public boolean equals(Token other) {
        return other instanceof ControlToken;
    }

    @Override
    public Token copy() {
        return new ControlToken();
    }

    @Override
    public boolean isControl() {
        return true;
    }

    @Override
    public Value getValue() {
        return null;
    }

}
