/*
 * Choice strategy that ignores n and always returns 1, even when n is zero.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.strategy;

public class FirstChoiceStrategy extends ChoiceStrategy {

    @Override
    public int choose(int n) {
        return 1;
    }

}
