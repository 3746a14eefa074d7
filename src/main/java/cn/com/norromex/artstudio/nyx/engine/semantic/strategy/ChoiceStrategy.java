/*
 * Abstract "choice" strategy whose subclasses implement choose, returning an int for a given count
 * n.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.strategy;

public abstract class ChoiceStrategy extends SemanticStrategy {

    @Override
    public String getName() {
        return "choice";
    }

    public abstract int choose(int n);

}
