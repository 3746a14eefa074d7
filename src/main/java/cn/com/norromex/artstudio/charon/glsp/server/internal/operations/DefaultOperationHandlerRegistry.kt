package cn.com.norromex.artstudio.charon.glsp.server.internal.operations

import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateOperationHandler
import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandler
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandlerRegistry
import cn.com.norromex.artstudio.charon.glsp.server.operations.semanticOrElementTypeId
import com.google.inject.Inject
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap

/**
 * The operation handlers of a diagram session: plain operations by their class, create operations
 * by their class and the element type ids their handler lists.
 */
open class DefaultOperationHandlerRegistry @Inject constructor(
    handlers: @JvmSuppressWildcards Set<OperationHandler<*>>,
) : OperationHandlerRegistry {

    private val byKey = ConcurrentHashMap<String, OperationHandler<*>>()

    /** The operations the keys stand for, as [keys] returns them. */
    private val operations = ConcurrentHashMap<String, Operation>()

    init {
        handlers.forEach { handler ->
            if (handler is CreateOperationHandler<*>) {
                handler.handledElementTypeIds.forEach { register(handler.handledOperationType, it, handler) }
            } else {
                byKey.putIfAbsent(handler.handledOperationType.name, handler)
                keyOperation(handler.handledOperationType, null)
            }
        }
    }

    private fun register(type: Class<*>, elementTypeId: String, handler: OperationHandler<*>) {
        byKey.putIfAbsent(type.name + ":" + elementTypeId, handler)
        keyOperation(type, elementTypeId)
    }

    /** Keeps the operation a handler's key stands for, when its class can be made without arguments. */
    private fun keyOperation(type: Class<*>, elementTypeId: String?) {
        val operation = runCatching { type.getDeclaredConstructor().newInstance() as Operation }.getOrNull() ?: return
        (operation as? CreateOperation)?.elementTypeId = elementTypeId
        operations.putIfAbsent(keyOf(operation), operation)
    }

    /**
     * The key of an operation: its class, or for a create operation its class and type id. A class
     * without own handler falls back to the nearest superclass that has one.
     */
    private fun lookup(operation: Operation): OperationHandler<*>? {
        var type: Class<*>? = operation.javaClass
        while (type != null && Operation::class.java.isAssignableFrom(type)) {
            val key = if (operation is CreateOperation) type.name + ":" + operation.semanticOrElementTypeId else type.name
            byKey[key]?.let { return it }
            type = type.superclass
        }
        return null
    }

    override fun register(key: Operation, handler: OperationHandler<*>): Boolean =
        (byKey.putIfAbsent(keyOf(key), handler) == null).also { if (it) operations[keyOf(key)] = key }

    override fun deregister(key: Operation): Boolean {
        operations.remove(keyOf(key))
        return byKey.remove(keyOf(key)) != null
    }

    override fun hasKey(key: Operation): Boolean = lookup(key) != null

    override fun get(key: Operation): Optional<OperationHandler<*>> = Optional.ofNullable(lookup(key))

    override fun getAll(): Set<OperationHandler<*>> = byKey.values.toSet()

    override fun keys(): Set<Operation> = operations.values.toSet()

    private fun keyOf(operation: Operation): String =
        if (operation is CreateOperation) operation.javaClass.name + ":" + operation.semanticOrElementTypeId
        else operation.javaClass.name
}
