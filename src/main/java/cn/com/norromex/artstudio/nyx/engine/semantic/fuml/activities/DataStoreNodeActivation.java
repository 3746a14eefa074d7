/*
 * Keeps a data store buffer in which each non-null value is held at most once. While the
 * activation is running, a removed token is replaced by a copy, which is offered again. New tokens
 * go through the duplicate check in addToken, but removeToken puts its copy back through the
 * superclass, so the copy skips that check.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import cn.com.norromex.artstudio.nyx.engine.semantic.fuml.values.Value;

import java.util.List;

public class DataStoreNodeActivation extends CentralBufferNodeActivation {

    // 只添加值与已持有托肯都不相同的托肯
    @Override
    public void addToken(Token token) {
        // A token with a null value skips the comparison and is always added.
        Value value = token.getValue();
        boolean isUnique = true;
        if (value != null) {
            List<Token> heldTokens = this.getTokens();
            int i = 1;
            // The scan stops at the first held value equal to the new one, and held tokens with
            // null values never count as matches.
            while (isUnique & i <= heldTokens.size()) {
                Value heldValue = heldTokens.get(i - 1).getValue();
                isUnique = heldValue == null || !heldValue.equals(value);
                i++;
            }
        }
        if (isUnique) {
            super.addToken(token);
        }
    }

    // 这里的重写和 BusActivation 不一样
    @Override
    public synchronized int removeToken(Token token) {
        int i = super.removeToken(token);
        if (this.isRunning()) {
            super.addToken(token.copy()); // 放回托肯副本，不做唯一性检查
            this.sendUnofferedTokens();
        }
        return i;
    }

}
