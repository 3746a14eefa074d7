package cn.com.norromex.artstudio.charon.glsp.server.di.server.scope;

import com.google.inject.AbstractModule;

/**
 * Installs the server-wide scope: it backs @ServerSingleton and is injectable itself.
 */
public class ServerScopeModule extends AbstractModule {

    private final ServerScope scope = new ServerScope();

    @Override
    protected void configure() {
        bindScope(ServerSingleton.class, scope);
        bind(ServerScope.class).toInstance(scope);
    }
}
