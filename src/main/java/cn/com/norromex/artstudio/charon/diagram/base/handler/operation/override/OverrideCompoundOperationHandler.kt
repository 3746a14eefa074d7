/*
 * Converts a compound operation into one CompoundCommand. Runs of adjacent container changes with
 * the same target are first folded into a single operation. Each remaining child is then resolved
 * through the handler registry, and its command is appended in order. Children for which the
 * registry gives no command are skipped, and if none yields one, no command is returned.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation.override

import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import cn.com.norromex.artstudio.charon.glsp.server.operations.ChangeContainerOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.CompoundOperation
import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation
import cn.com.norromex.artstudio.charon.glsp.server.operations.OperationHandlerRegistry

import com.google.inject.Inject

import java.util.Optional

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand

/**
 * 移动多个节点时，先将连续移动到同一目标的操作合并，
 * 再将各子操作的Command放在一个CompoundCommand里，返回回去
 */
class OverrideCompoundOperationHandler : BasicOperationHandler<CompoundOperation>() {
    @Inject
    lateinit var operationHandlerRegistry: OperationHandlerRegistry

    /**
     * 移动的操作都混杂在一起，模型有层级，将移动到同一个目标连续的操作合并为一次变更。
     * 对其他操作则保持相对顺序。
     */
    protected fun mergeChangeContainerOperations(operations: List<Operation>): List<Operation> {
        val result = mutableListOf<Operation>()
        var index = 0
        while (index < operations.size) {
            val operation = operations[index]
            if (operation !is ChangeContainerOperation) {
                result.add(operation)
                index++
                continue
            }
            // Only adjacent operations join a group: [a→T, b→T, x, c→T] becomes [a→T carrying ids
            // a and b, x, c→T].
            val grouped = mutableListOf(operation)
            var nextIndex = index + 1
            while (nextIndex < operations.size) {
                val nextOperation = operations[nextIndex]
                if (nextOperation is ChangeContainerOperation && nextOperation.targetContainerId == operation.targetContainerId) {
                    grouped.add(nextOperation)
                    nextIndex++
                } else {
                    break
                }
            }
            // For a group of two or more, the first operation is changed in place to carry the
            // group's ids, locations and args as parallel lists, with index i belonging to the
            // i-th grouped operation. A missing location becomes null so the lists stay aligned. A
            // lone operation keeps its fields as they are.
            if (grouped.size > 1) {
                operation.elementIds = grouped.map { it.elementId }
                operation.locations = grouped.map { it.location.orElse(null) }
                operation.argsList = grouped.map { it.args }
            }
            result.add(operation)
            // Jumping past the whole group keeps its merged members from being processed again.
            index = nextIndex
        }
        return result
    }

    override fun createCommand(operation: CompoundOperation): Optional<Command> {
        val compoundCommand = CompoundCommand()
        val mergedOperations = mergeChangeContainerOperations(operation.operationList)
        for (childOperation in mergedOperations) {
            val command = operationHandlerRegistry.getExecutableCommand(childOperation)
            command.ifPresent { compoundCommand.append(it) }
        }
        return if (compoundCommand.commandList.isEmpty()) Optional.empty() else Optional.of(compoundCommand)
    }
}
