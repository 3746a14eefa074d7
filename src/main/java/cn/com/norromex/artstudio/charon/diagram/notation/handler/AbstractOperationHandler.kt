/*
 * Base class for create-operation handlers that pairs a display label with a list of element type
 * ids and uses that list both to accept operations and to build palette triggers. `handles` casts
 * the operation to the handled operation type and looks for its semantic-or-element type id in the
 * list. `getTriggerActions` turns each id into a node-creation trigger when the handled type is a
 * node creation, and otherwise uses the `CreateOperationHandler` default. Subclasses shape each
 * trigger by overriding `createTriggerArgs` or `createTriggerNodeCreationAction`.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler

import cn.com.norromex.artstudio.charon.glsp.server.actions.GhostElement
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerNodeCreationAction
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateOperationHandler
import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation
import cn.com.norromex.artstudio.charon.glsp.server.operations.semanticOrElementTypeId

import com.google.common.collect.Lists

import java.util.stream.Collectors

abstract class AbstractOperationHandler<T : CreateOperation>(
    label: String,
    override val handledElementTypeIds: MutableList<String>
) : BasicOperationHandler<T>(), CreateOperationHandler<T> {
    private val handlerLabel = label

    /**
     * Copies the varargs into a mutable Guava `ArrayList`, so the ids keep their given order and
     * duplicates are kept.
     */
    constructor(label: String, vararg elementTypeIds: String) : this(label, Lists.newArrayList(*elementTypeIds))

    override fun getLabel(): String = handlerLabel

    override fun handles(operation: Operation?): Boolean {
        // `Class.cast` throws `ClassCastException` when the operation is not an instance of the
        // handled type, so this does not return false for foreign operation types.
        return handledElementTypeIds.contains(handledOperationType.cast(operation).semanticOrElementTypeId)
    }

    override fun getTriggerActions(): List<TriggerElementCreationAction> {
        // Holds for `CreateNodeOperation` and any subtype; for example, ids "a" and "b" yield two
        // triggers in that order.
        return if (CreateNodeOperation::class.java.isAssignableFrom(handledOperationType)) {
            handledElementTypeIds.stream()
                .map(this::createTriggerNodeCreationAction)
                .collect(Collectors.toList())
        } else {
            super<CreateOperationHandler>.getTriggerActions()
        }
    }

    protected open fun createTriggerNodeCreationAction(elementTypeId: String): TriggerNodeCreationAction {
        // Args stay null unless `createTriggerArgs` is overridden, and the ghost element here is
        // null.
        return TriggerNodeCreationAction(elementTypeId, createTriggerArgs(elementTypeId), createTriggerGhostElement(elementTypeId))
    }

    protected fun createTriggerGhostElement(elementTypeId: String): GhostElement? {
        return null
    }

    protected open fun createTriggerArgs(elementTypeId: String?): MutableMap<String, String>? {
        return null
    }
}
