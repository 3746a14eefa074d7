/*
 * Binds hostname, port and endpointPath as named constants taken from overridable methods that
 * default to the package-level constants. It also makes ServerBootstrap, ParrotConfigurator and
 * ServerProvider singletons and supplies Server through ServerProvider. A subclass changes the
 * address by overriding bindHostname, bindPort or bindEndpointPath.
 */
package cn.com.norromex.artstudio.parrot.di.server

import com.google.inject.AbstractModule
import com.google.inject.Singleton
import com.google.inject.name.Names
import org.eclipse.jetty.server.Server

/**
 * Guice bindings used by server startup.
 */
open class ServerModule : AbstractModule() {

    override fun configure() {
        bindConstant().annotatedWith(Names.named("lsp.hostname")).to(bindHostname())
        bindConstant().annotatedWith(Names.named("lsp.port")).to(bindPort())
        bindConstant().annotatedWith(Names.named("lsp.endpointPath")).to(bindEndpointPath())
        bind(ServerBootstrap::class.java).`in`(Singleton::class.java)
        bind(ParrotEndpoint::class.java) to Singleton::class.java
        bind(ParrotConfigurator::class.java).`in`(Singleton::class.java)
        bind(ServerProvider::class.java).`in`(Singleton::class.java)
        // Singleton scope means one Server per injector, so ServerBootstrap wraps the same
        // instance that is started and stopped.
        bind(Server::class.java).toProvider(ServerProvider::class.java).`in`(Singleton::class.java)
    }

    protected open fun bindHostname(): String = hostname

    protected open fun bindPort(): Int = port

    protected open fun bindEndpointPath(): String = endpointPath
}
