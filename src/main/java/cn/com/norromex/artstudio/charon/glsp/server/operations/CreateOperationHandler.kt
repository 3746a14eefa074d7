package cn.com.norromex.artstudio.charon.glsp.server.operations

import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerEdgeCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerNodeCreationAction

/**
 * A handler that creates elements of the element types it lists; its trigger actions start the
 * matching creation tools on the client.
 */
interface CreateOperationHandler<O : CreateOperation> : OperationHandler<O> {

    val handledElementTypeIds: List<String>

    fun getTriggerActions(): List<TriggerElementCreationAction> {
        val node = CreateNodeOperation::class.java.isAssignableFrom(handledOperationType)
        return handledElementTypeIds.map {
            if (node) TriggerNodeCreationAction(it) else TriggerEdgeCreationAction(it)
        }
    }
}
