package cn.com.norromex.artstudio.parrot.event

/**
 * Callback invoked for a published [ParrotEvent].
 */
fun interface EventHandler<T : ParrotEvent> {
    /**
     * Handle [event].
     */
    fun handle(event: T)
}
