package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

/**
 * A token held by one node activation at a time. Moving it to another holder withdraws it from the
 * current one and gives the new holder a copy.
 */
public abstract class Token {

    public ActivityNodeActivation holder = null;

    public Token transfer(ActivityNodeActivation holder) {
        Token token = this;
        if (this.holder != null) {
            this.withdraw();
            token = this.copy();
        }
        token.holder = holder;
        return token;
    }

    public void withdraw() {
        if (!this.isWithdrawn()) {
            ActivityNodeActivation currentHolder = this.holder;
            this.holder = null;
            currentHolder.removeToken(this);
        }
    }

    public boolean isWithdrawn() {
        return this.holder == null;
    }

    public abstract boolean equals(Token other);

    public abstract Token copy();

    public abstract boolean isControl();

    public abstract Value getValue();
}
