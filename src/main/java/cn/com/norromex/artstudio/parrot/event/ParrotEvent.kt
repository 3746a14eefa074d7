package cn.com.norromex.artstudio.parrot.event

/**
 * Base type for events published through [cn.com.norromex.artstudio.parrot.event.EventBus].
 */
interface ParrotEvent
