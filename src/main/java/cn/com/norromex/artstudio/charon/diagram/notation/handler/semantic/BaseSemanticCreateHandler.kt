/*
 * Base for create-operation handlers that joins the operation-handler superclass with the semantic
 * hooks, leaving the owner finder to subclasses.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic

import cn.com.norromex.artstudio.charon.diagram.notation.broadcast.BroadcastStrategy
import cn.com.norromex.artstudio.charon.diagram.notation.handler.AbstractOperationHandler
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateOperation

/**
 * 基础语义创建处理
 */
abstract class BaseSemanticCreateHandler<T: CreateOperation>(label: String, elementTypeId: String): AbstractOperationHandler<T>(label, elementTypeId),
    BaseHandler {

    override fun broadcastStrategy(index: ModelIndex): BroadcastStrategy {
        // Delegates to the interface default, so the base broadcast strategy applies unless a
        // subclass overrides it again.
        return super<BaseHandler>.broadcastStrategy(index)
    }

}
