/*
 * Serializes action handling through a blocking queue drained by one daemon thread started while
 * the object is built. dispatch only enqueues and returns a future that completes once runAction
 * has finished for that action; runAction forwards to the client, runs each registered handler,
 * and queues their responses behind it. The worker ignores the futures runAction returns, so an
 * action's future completes before its responses run. Actions passed to dispatchAfterNextUpdate
 * wait until a SetModelAction or UpdateModelAction has been run. Disposal stops the worker and
 * fails the futures of actions still queued.
 */
package cn.com.norromex.artstudio.charon.glsp.server.internal.actions

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionDispatcher
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionHandlerRegistry
import cn.com.norromex.artstudio.charon.glsp.server.actions.ClientActionForwarder
import cn.com.norromex.artstudio.charon.glsp.server.actions.ResponseAction
import cn.com.norromex.artstudio.charon.glsp.server.disposable.Disposable
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.SetModelAction
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.UpdateModelAction
import com.google.inject.Inject
import org.slf4j.LoggerFactory
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue

/**
 * Runs the actions of one diagram session one after another on its own worker thread. Each action
 * goes to the client when the client handles its kind, and to every server handler that takes it;
 * their responses are dispatched in turn.
 */
open class DefaultActionDispatcher : Disposable(), ActionDispatcher {

    @Inject
    protected lateinit var actionHandlerRegistry: ActionHandlerRegistry

    @Inject
    protected lateinit var clientActionForwarder: ClientActionForwarder

    private class Entry(val action: Action, val result: CompletableFuture<Void>)

    /**
     * Declared before worker on purpose: property initializers run in order, and the thread
     * started below reads this queue at once.
     */
    private val queue = LinkedBlockingQueue<Entry>()

    /**
     * CopyOnWriteArrayList lets other threads add here while the worker copies and removes
     * entries.
     */
    protected val postUpdateQueue: MutableList<Action> = CopyOnWriteArrayList()

    /**
     * The name carries the identity hash to tell dispatchers apart; as a daemon the thread does
     * not keep the JVM alive.
     */
    private val worker = Thread(::runWorker, "ActionDispatcher-" + System.identityHashCode(this)).apply {
        isDaemon = true
        start()
    }

    override fun dispatch(action: Action): CompletableFuture<Void> {
        val result = CompletableFuture<Void>()
        // After disposal the future fails at once and the action is never queued.
        if (isDisposed) {
            result.completeExceptionally(IllegalStateException("Action dispatcher is disposed: $action"))
        } else {
            queue.add(Entry(action, result))
        }
        return result
    }

    override fun dispatchAfterNextUpdate(vararg actions: Action) {
        postUpdateQueue.addAll(actions)
    }

    override fun runAction(action: Action): List<CompletableFuture<Void>> {
        val handledOnClient = clientActionForwarder.handle(action)
        val actionHandlers = actionHandlerRegistry.get(action)
        // An action is rejected only when neither the client nor any server handler takes it; the
        // exception reaches runWorker, which fails that action's future.
        if (!handledOnClient && actionHandlers.isEmpty()) {
            throw IllegalArgumentException("No handler registered for action: $action")
        }
        val results = ArrayList<CompletableFuture<Void>>()
        for (actionHandler in actionHandlers) {
            val responses = actionHandler.execute(action).map { ResponseAction.respond(action, it) }
            results.addAll(dispatchAll(responses))
        }
        // Waiting actions are released only after the update's handlers have run, so they are
        // queued after the update's own responses.
        if (action is UpdateModelAction || action is SetModelAction) {
            results.add(dispatchPostUpdateQueue())
        }
        return results
    }

    /**
     * Dispatches the actions that waited for a model update.
     */
    protected open fun dispatchPostUpdateQueue(): CompletableFuture<Void> {
        // Copying first and then removing just the copied entries leaves an action added after the
        // copy for the next update, unless it equals one already copied.
        val pending = ArrayList(postUpdateQueue)
        postUpdateQueue.removeAll(pending)
        return CompletableFuture.allOf(*dispatchAll(pending).toTypedArray())
    }

    private fun runWorker() {
        while (!isDisposed) {
            val entry = try {
                // take blocks until an entry arrives; the interrupt from doDispose ends the loop
                // here.
                queue.take()
            } catch (e: InterruptedException) {
                break
            }
            try {
                runAction(entry.action)
                entry.result.complete(null)
            } catch (t: Throwable) {
                LOGGER.error("Failed to handle action {}", entry.action, t)
                entry.result.completeExceptionally(t)
            }
        }
        // Entries still queued when the loop ends get failed futures instead of staying
        // incomplete.
        queue.forEach { it.result.completeExceptionally(IllegalStateException("Action dispatcher is disposed")) }
        queue.clear()
    }

    override fun doDispose() {
        super.doDispose()
        // Interrupting wakes a worker blocked in take.
        worker.interrupt()
    }

    companion object {
        private val LOGGER = LoggerFactory.getLogger(DefaultActionDispatcher::class.java)
    }
}
