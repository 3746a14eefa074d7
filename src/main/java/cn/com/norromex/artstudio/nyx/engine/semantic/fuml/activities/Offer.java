/*
 * Holds one edge's batch of offered tokens. Each read first drops tokens whose holder is gone, so
 * counts and lists reflect only tokens that are still held.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.fuml.activities;

import java.util.ArrayList;
import java.util.List;

/**
 * Tokens offered together along one edge. Tokens withdrawn meanwhile no longer count.
 */
public class Offer {

    public List<Token> offeredTokens = new ArrayList<>();

    public int countOfferedValues() {
        this.removeWithdrawnTokens();
        int count = 0;
        for (Token token : this.offeredTokens) {
            if (token.getValue() != null) {
                count++;
            }
        }
        return count;
    }

    public List<Token> getOfferedTokens() {
        this.removeWithdrawnTokens();
        return new ArrayList<>(this.offeredTokens);
    }

    /**
     * Drops the first count value-carrying tokens.
     */
    public void removeOfferedValues(int count) {
        int n = count;
        int i = 0;
        // Control tokens are skipped, and the index advances only past them, because a removal
        // shifts the next token into place: [C, O1, O2] with count 1 leaves [C, O2].
        while (n > 0 && i < this.offeredTokens.size()) {
            if (this.offeredTokens.get(i).getValue() != null) {
                this.offeredTokens.remove(i);
                n--;
            } else {
                i++;
            }
        }
    }

    public void removeWithdrawnTokens() {
        this.offeredTokens.removeIf(Token::isWithdrawn);
    }

    public boolean hasTokens() {
        this.removeWithdrawnTokens();
        return !this.offeredTokens.isEmpty();
    }
}
