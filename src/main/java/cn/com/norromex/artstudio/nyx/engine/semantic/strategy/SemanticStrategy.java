/*
 * Root of the semantic strategies; each subclass identifies itself by the name getName returns.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.strategy;

public abstract class SemanticStrategy {

    public abstract String getName();

}
