/*
 * Builds a Guice injector from a ServerModule, with the extra modules appended in order, and gets
 * the ServerBootstrap from it. @JvmStatic lets Java callers call both methods as static methods.
 */
package cn.com.norromex.artstudio.parrot.di.server

import com.google.inject.Guice
import com.google.inject.Injector
import com.google.inject.Module
import kotlin.jvm.JvmStatic

/**
 * Programmatic Guice bootstrap for the Parrot LSP server.
 */
object ParrotServerBootstrap {

    @JvmStatic
    fun createInjector(serverModule: ServerModule = ServerModule(), vararg extraModules: Module): Injector {
        return Guice.createInjector(mutableListOf<Module>(serverModule).also { it += extraModules })
    }

    @JvmStatic
    fun createLspBootstrap(serverModule: ServerModule = ServerModule(), vararg extraModules: Module): ServerBootstrap {
        return createInjector(serverModule, *extraModules).getInstance(ServerBootstrap::class.java)
    }
}
