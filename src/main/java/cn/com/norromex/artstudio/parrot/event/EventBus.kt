package cn.com.norromex.artstudio.parrot.event

import kotlin.reflect.KClass

/**
 * Publish/subscribe channel for Parrot events.
 */
interface EventBus {
    /**
     * Subscribe to one concrete [ParrotEvent] subtype.
     */
    fun <T : ParrotEvent> subscribe(eventType: KClass<T>, handler: EventHandler<in T>): EventSubscription

    /**
     * Subscribe to every event published on this bus.
     */
    fun subscribe(handler: EventHandler<in ParrotEvent>): EventSubscription

    /**
     * Publish [event] to matching subscribers and rethrow subscriber failures.
     */
    fun publish(event: ParrotEvent)

    /**
     * Publish [event] and return subscriber failures instead of stopping on the first one.
     */
    fun publishSafely(event: ParrotEvent): List<Throwable>
}
