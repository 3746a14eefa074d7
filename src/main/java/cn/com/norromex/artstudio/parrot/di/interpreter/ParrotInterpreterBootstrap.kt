/*
 * Builds the interpreter injector from InterpreterModule plus caller modules, returning either the
 * injector or the interpreter resolved from it.
 */
package cn.com.norromex.artstudio.parrot.di.interpreter

import cn.com.norromex.artstudio.parrot.ParrotInterpreter
import cn.com.norromex.artstudio.parrot.di.server.ConnectSession
import com.google.inject.Guice
import com.google.inject.Injector
import kotlin.jvm.JvmStatic

object ParrotInterpreterBootstrap {
    @JvmStatic
    fun createInjector(vararg extraModules: com.google.inject.Module): Injector {
        // The session is named "bootstrap" and starts with an empty mutable list.
        val connectSession = ConnectSession("bootstrap", mutableListOf())
        val modules: MutableList<com.google.inject.Module> = mutableListOf(InterpreterModule(connectSession))
        modules.addAll(extraModules)

        // Guice rejects duplicate bindings, so extra modules cannot rebind types bound in
        // InterpreterModule.
        val injector = Guice.createInjector(modules)
        // Assigned only after creation, so the session holds no injector while eager singletons
        // are being built.
        connectSession.interpreterInjector = injector
        return injector
    }

    @JvmStatic
    fun createInterpreter(vararg extraModules: com.google.inject.Module): ParrotInterpreter =
        createInjector(*extraModules).getInstance(ParrotInterpreter::class.java)
}
