/*
 * Binds each project session's lifetime to a ConnectSession with its own Guice interpreter
 * injector. On creation the listener registers the pair, starts the event bridge on the
 * interpreter's bus and then asks the interpreter to initialize. If any of this fails, it undoes
 * those steps before rethrowing. On disposal it removes the pair and stops the bridge, and it
 * closes the connect session even if stopping fails.
 */
package cn.com.norromex.artstudio.parrotw

import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSessionListener
import cn.com.norromex.artstudio.parrot.di.interpreter.InterpreterModule
import cn.com.norromex.artstudio.parrot.di.server.ConnectSession
import cn.com.norromex.artstudio.parrot.di.server.ServerManager
import cn.com.norromex.artstudio.parrot.event.EventBus
import cn.com.norromex.artstudio.parrot.event.interpreter.InterpreterInitializeRequested

import com.google.inject.Guice

/**
 * ProjectSession 生命周期监听器：管理 projectId 与 ConnectSession 的配对。
 *
 * 配对关系（projectId → ConnectSession）存储在 [ServerManager] 的 connectMap 中；
 * 会话创建时启动 ParrotProjectEventBridge，并通过 ConnectSession 的 EventBus 发布 InterpreterInitializeRequested。
 */
class ParrotProjectSessionListener : ProjectSessionListener {
    override fun sessionCreated(projectSession: ProjectSession) {
        val projectId = projectSession.getProjectId()
        val connectSession = ConnectSession(projectId, ArrayList())
        // The injector is built around this connectSession and stored back on it, so the bus
        // fetched below belongs to this connection only.
        val interpreterInjector = Guice.createInjector(InterpreterModule(connectSession))
        connectSession.interpreterInjector = interpreterInjector

        var eventBridge: ParrotProjectEventBridge? = null
        try {
            // Registration comes first, so the catch block must undo it whenever a later step
            // fails.
            ServerManager.connectMap.put(projectSession.getProjectId(), connectSession)
            eventBridge = projectSession.injector.getInstance(ParrotProjectEventBridge::class.java)

            val bus = connectSession.interpreterInjector.getInstance(EventBus::class.java)
            eventBridge.start(bus, projectSession, connectSession)

            // Published last, after the bridge has been started on the same bus.
            bus.publish(InterpreterInitializeRequested)
        } catch (error: Throwable) {
            // The identity check removes the entry only if it is still this session's, so a
            // different ConnectSession under the same project id is left in place.
            if (ServerManager.connectMap.get(projectSession.getProjectId()) === connectSession) {
                ServerManager.connectMap.remove(projectSession.getProjectId())
            }
            // eventBridge is still null if the failure came before the lookup. Cleanup errors are
            // added as suppressed to the original error, so that error is the one rethrown.
            runCatching { eventBridge?.stop() }
                .exceptionOrNull()
                ?.let(error::addSuppressed)
            runCatching { connectSession.close() }
                .exceptionOrNull()
                ?.let(error::addSuppressed)
            throw error
        }
    }

    override fun sessionDisposed(projectSession: ProjectSession?) {
        if (projectSession == null) {
            return
        }

        // remove returns the registered session, or null when none was registered.
        val connectSession = ServerManager.connectMap.remove(projectSession.getProjectId())
        try {
            val eventBridge = projectSession.injector.getInstance(ParrotProjectEventBridge::class.java)
            eventBridge?.stop()
        } finally {
            // finally closes the connect session even if the bridge lookup or stop throws; the
            // safe call skips this when nothing was registered.
            connectSession?.close()
        }
    }
}
