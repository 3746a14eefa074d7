/*
 * Routes every ParrotEvent published on an event bus, together with the project session and bus,
 * to ParrotProjectEventProcessor, and runs the namespace change adapter over the same session.
 * start calls stop first, so a repeated start replaces the earlier subscription and adapter run.
 */
package cn.com.norromex.artstudio.parrotw

import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession
import cn.com.norromex.artstudio.parrot.di.server.ConnectSession
import cn.com.norromex.artstudio.parrot.event.EventBus
import cn.com.norromex.artstudio.parrot.event.EventHandler
import cn.com.norromex.artstudio.parrot.event.EventSubscription
import cn.com.norromex.artstudio.parrot.event.ParrotEvent
import com.google.inject.Inject
import com.google.inject.Singleton

@Singleton
class ParrotProjectEventBridge @Inject constructor(
    private val namespaceChangeAdapter: ParrotNamespaceChangeAdapter
) {

    private var projectSession: ProjectSession? = null

    private var eventBus: EventBus? = null

    private var eventSubscription: EventSubscription? = null

    fun start(eventBus: EventBus, projectSession: ProjectSession, connectSession: ConnectSession) {
        stop()
        this.projectSession = projectSession
        this.eventBus = eventBus
        registerEventBusListener(projectSession, eventBus)
        namespaceChangeAdapter.start(projectSession, connectSession, eventBus)
    }

    fun stop() {
        // Shuts down in the reverse order of start, adapter first, then the subscription.
        namespaceChangeAdapter.stop()
        clearSubscription()
        eventBus = null
        projectSession = null
    }

    private fun registerEventBusListener(projectSession: ProjectSession, eventBus: EventBus) {
        // The handler captures the parameters rather than the fields, so clearing the fields does
        // not stop it; only closing the subscription does.
        eventSubscription = eventBus.subscribe(ParrotEvent::class, EventHandler { event ->
            ParrotProjectEventProcessor.handleEvent(projectSession, eventBus, event)
        })
    }

    private fun clearSubscription() {
        eventSubscription?.close()
        // Nulling after close means a second stop does not close the same subscription again.
        eventSubscription = null
    }
}
