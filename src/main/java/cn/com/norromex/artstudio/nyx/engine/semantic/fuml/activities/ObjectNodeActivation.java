/*
 * Tracks how many held tokens have already been offered; new tokens are appended after that
 * prefix. sendUnofferedTokens offers the rest and advances the count, while removeToken and
 * clearTokens keep the count within the held list.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A node holding object tokens. Held tokens are offered once, in order; offeredTokenCount counts
 * the held tokens already offered.
 */
public abstract class ObjectNodeActivation extends ActivityNodeActivation {

    public AtomicInteger offeredTokenCount = new AtomicInteger(0);

    @Override
    public void run() {
        super.run();
        this.offeredTokenCount.set(0);
    }

    @Override
    public void terminate() {
        this.clearTokens();
        super.terminate();
    }

    /**
     * Control tokens are not held by object nodes.
     */
    @Override
    public void addToken(Token token) {
        if (token.getValue() == null) {
            token.withdraw();
        } else {
            super.addToken(token);
        }
    }

    @Override
    public synchronized int removeToken(Token token) {
        int i = super.removeToken(token);
        // Only a removal from the offered prefix shrinks the count: with [a, b, c] and two
        // offered, removing b leaves one offered, and removing c leaves two.
        if (i > 0 && i <= this.offeredTokenCount.get()) {
            this.offeredTokenCount.decrementAndGet();
        }
        return i;
    }

    @Override
    public void clearTokens() {
        super.clearTokens();
        this.offeredTokenCount.set(0);
    }

    public void sendUnofferedTokens() {
        List<Token> tokens = this.getUnofferedTokens();
        // The count grows before the offers go out, so a call made while they are being sent
        // treats these tokens as offered.
        this.offeredTokenCount.addAndGet(tokens.size());
        this.sendOffers(tokens);
    }

    public int countUnofferedTokens() {
        return this.heldTokens.size() - this.offeredTokenCount.get();
    }

    public List<Token> getUnofferedTokens() {
        List<Token> tokens = new ArrayList<>();
        List<Token> held = this.getTokens();
        // Unoffered tokens are those past the offered prefix in a snapshot of the held list.
        for (int i = Math.max(0, this.offeredTokenCount.get()); i < held.size(); i++) {
            tokens.add(held.get(i));
        }
        return tokens;
    }

    public List<Token> takeUnofferedTokens() {
        List<Token> tokens = this.getUnofferedTokens();
        // Each withdraw goes through removeToken; these tokens sit past the prefix, so the offered
        // count stays unchanged.
        for (Token token : tokens) {
            token.withdraw();
        }
        return tokens;
    }
}
