/*
 * Guice module for the interpreter side: binds the given session as an instance and makes the
 * event bus and parser lifecycle subscriber singletons within this injector.
 */
package cn.com.norromex.artstudio.parrot.di.interpreter

import cn.com.norromex.artstudio.parrot.DefaultParrotInterpreter
import cn.com.norromex.artstudio.parrot.ParrotInterpreter
import cn.com.norromex.artstudio.parrot.di.server.ConnectSession
import cn.com.norromex.artstudio.parrot.event.DefaultEventBus
import cn.com.norromex.artstudio.parrot.event.EventBus
import cn.com.norromex.artstudio.parrot.event.parser.ParserLifecycleSubscriber
import com.google.inject.AbstractModule
import com.google.inject.Singleton

class InterpreterModule(private val connectSession: ConnectSession) : AbstractModule() {
    override fun configure() {
        bind(ConnectSession::class.java).toInstance(connectSession)
        bind(EventBus::class.java).to(DefaultEventBus::class.java).`in`(Singleton::class.java)
        bind(ParserLifecycleSubscriber::class.java).`in`(Singleton::class.java)
        // Eager, so the interpreter is built while the injector is created rather than on first
        // request.
        bind(ParrotInterpreter::class.java).to(DefaultParrotInterpreter::class.java).asEagerSingleton()
    }
}
