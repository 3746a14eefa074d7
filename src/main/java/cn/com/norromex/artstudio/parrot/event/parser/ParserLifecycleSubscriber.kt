/*
 * Subscribes to ParserInitialized on the injected EventBus as soon as an instance is constructed.
 */
package cn.com.norromex.artstudio.parrot.event.parser

import cn.com.norromex.artstudio.parrot.event.EventBus
import cn.com.norromex.artstudio.parrot.event.EventHandler
import cn.com.norromex.artstudio.parrot.event.EventSubscription

import com.google.inject.Inject

/**
 * Parser 生命周期订阅者。
 *
 * 构造时订阅 [ParserInitialized] 事件。
 */
class ParserLifecycleSubscriber @Inject constructor(eventBus: EventBus) {
    /**
     * The handler body is empty, so received ParserInitialized events cause no action; the
     * returned subscription is kept in this field.
     */
    private val subscription: EventSubscription = eventBus.subscribe(
        ParserInitialized::class,
        EventHandler {
            // 仅保持订阅，不处理事件内容
        },
    )
}
