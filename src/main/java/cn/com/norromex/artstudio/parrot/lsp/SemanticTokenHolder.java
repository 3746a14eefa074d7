/*
 * Gathers semantic tokens in the order they are added, reads them back as a read-only list and
 * peeks at the newest one.
 */
package cn.com.norromex.artstudio.parrot.lsp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 语义标记持有器：维护语义标记的列表
 *
 */
public class SemanticTokenHolder {
    private final List<SemanticToken> tokens = new ArrayList<>();

    public SemanticTokenHolder(List<SemanticToken> tokens) {
        this();
        // Copies the given elements, so later changes to the caller's list do not reach this
        // holder.
        this.tokens.addAll(tokens);
    }

    public SemanticTokenHolder() {
    }

    public List<SemanticToken> getTokens() {
        // The view is live: tokens added later show through it, but callers cannot change the
        // list.
        return Collections.unmodifiableList(tokens);
    }

    public void addToken(SemanticToken token) {
        this.tokens.add(token);
    }

    public SemanticToken lastToken() {
        if (tokens.isEmpty()) {
            // Callers must handle null before the first token is added.
            return null;
        }

        return tokens.get(tokens.size() - 1);
    }
}
