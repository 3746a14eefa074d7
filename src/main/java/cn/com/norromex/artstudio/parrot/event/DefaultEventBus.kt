/*
 * Dispatches events to handlers registered either for one event type, matched by instance check so
 * subclasses match too, or for every event. Subscriptions share one copy-on-write list: subscribe
 * appends, unsubscribe removes, and each publish filters it.
 */
package cn.com.norromex.artstudio.parrot.event

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * Thread-safe type based publish/subscribe implementation for Parrot events.
 */
class DefaultEventBus : EventBus {
    private val subscriptions = CopyOnWriteArrayList<Subscription>()

    override fun <T : ParrotEvent> subscribe(eventType: KClass<T>, handler: EventHandler<in T>): EventSubscription {
        // The cast cannot fail, since matches admits only instances of eventType before dispatch.
        val subscription = Subscription(eventType) { event ->
            handler.handle(eventType.java.cast(event))
        }
        subscriptions.add(subscription)
        return subscription
    }

    override fun subscribe(handler: EventHandler<in ParrotEvent>): EventSubscription {
        val subscription = Subscription(
            eventType = null,
            handler = handler::handle
        )
        subscriptions.add(subscription)
        return subscription
    }

    override fun publish(event: ParrotEvent) {
        // The first throwing handler stops dispatch, and later matching handlers miss this event.
        matchingSubscriptions(event).forEach { it.dispatch(event) }
    }

    override fun publishSafely(event: ParrotEvent): List<Throwable> {
        val errors = mutableListOf<Throwable>()
        // Handler failures are collected instead, so an empty result means every matching handler
        // returned normally.
        matchingSubscriptions(event).forEach { subscription ->
            try {
                subscription.dispatch(event)
            } catch (throwable: Throwable) {
                errors += throwable
            }
        }
        return errors
    }

    private fun matchingSubscriptions(event: ParrotEvent): List<Subscription> {
        // Filtering yields a snapshot, so subscribing or unsubscribing during a publish only
        // affects later events.
        return subscriptions.filter { subscription -> subscription.matches(event) }
    }

    private inner class Subscription(
        private val eventType: KClass<out ParrotEvent>?,
        private val handler: (ParrotEvent) -> Unit
    ) : EventSubscription {
        fun matches(event: ParrotEvent): Boolean = eventType == null || eventType.java.isInstance(event)

        fun dispatch(event: ParrotEvent) = handler(event)

        override fun unsubscribe() {
            subscriptions.remove(this)
        }
    }
}
