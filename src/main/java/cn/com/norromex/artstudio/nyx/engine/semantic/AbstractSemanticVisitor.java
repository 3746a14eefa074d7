/*
 * Gives semantic visitors empty isolation hooks and an environment context that can be bound only
 * once. The getter returns whatever the setter stored.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic;

import cn.com.norromex.artstudio.nyx.engine.semantic.envirement.EnvironmentContext;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractSemanticVisitor implements SemanticVisitor {
    @Override
    public void endIsolation() {
    }

    @Override
    public void beginIsolation() {

    }

    protected EnvironmentContext environmentContext = null;

    @NotNull
    @Override
    public EnvironmentContext getEnvironmentContext() {
        return this.environmentContext;
    }

    /**
     * The assignment happens only while the field is still null, so the first non-null context
     * binds the visitor for good and later calls are ignored. Passing null leaves the field unset
     * for a later call.
     */
    public void setEnvironmentContext(EnvironmentContext context) {
        if (this.environmentContext == null) {
            this.environmentContext = context;
        }
    }
}
