package cn.com.norromex.artstudio.parrot.event

/**
 * Handle returned by [EventBus.subscribe] for removing a subscriber.
 */
interface EventSubscription : AutoCloseable {
    /**
     * Remove this subscriber from the event bus.
     */
    fun unsubscribe()

    /**
     * Delegate [AutoCloseable.close] to [unsubscribe].
     */
    override fun close() = unsubscribe()
}
