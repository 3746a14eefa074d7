package cn.com.norromex.artstudio.parrot.event

/**
 * Subscribe to one [ParrotEvent] subtype with a lambda body.
 */
inline fun <reified T : ParrotEvent> EventBus.subscribe(noinline handler: (T) -> Unit): EventSubscription {
    // Subscribing to a supertype also receives its subtypes, since matching uses isInstance.
    return subscribe(T::class, EventHandler(handler))
}

/**
 * Subscribe to every event published on this bus with a lambda body.
 */
fun EventBus.subscribeAll(handler: (ParrotEvent) -> Unit): EventSubscription {
    return subscribe(EventHandler(handler))
}
