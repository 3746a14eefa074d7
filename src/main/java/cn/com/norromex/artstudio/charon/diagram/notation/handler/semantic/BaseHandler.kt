/*
 * Declares hooks shared by semantic handlers: each implementer must supply an owner finder for a
 * model index, while the broadcast strategy has a default.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic

import cn.com.norromex.artstudio.charon.diagram.notation.broadcast.BaseBroadcastStrategy
import cn.com.norromex.artstudio.charon.diagram.notation.broadcast.BroadcastStrategy
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.OwnerFinder
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex

/**
 * 跨领域基础语义处理
 */
interface BaseHandler {


     /**
     * 寻找语义上的归属容器
     */
     fun getOwnerFinder(index: ModelIndex): OwnerFinder

    /**
     * 广播模式
     */
    fun broadcastStrategy(index: ModelIndex): BroadcastStrategy {
        // A new strategy is built on each call from the given index.
        return BaseBroadcastStrategy(index)
    }
}
