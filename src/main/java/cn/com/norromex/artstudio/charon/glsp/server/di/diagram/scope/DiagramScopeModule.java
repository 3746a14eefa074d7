/*
 * Creates one DiagramScope and uses it both as the @DiagramSingleton scope and as the injectable
 * DiagramScope instance.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.diagram.scope;

import com.google.inject.AbstractModule;

public class DiagramScopeModule extends AbstractModule {

    private final DiagramScope scope = new DiagramScope();

    @Override
    protected void configure() {
        bindScope(DiagramSingleton.class, scope);
        bind(DiagramScope.class).toInstance(scope);
    }
}
