/*
 * Builds the creation command for an operator expression node. A freeform notation creator, with a
 * keyword header and rounded corners, is paired with the shared packageable-node adapter, which
 * carries the semantic define object. Both objects are built again on every call, so nothing is
 * kept between operations.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.operatorExpressionType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.OperatorExpressionDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

/**
 * 运算符表达式
 */
class OperatorExpressionCreatorOperationHandler : SysML2NodeCreateHandler(operatorExpressionType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // With showHeadKeyword set to true, the keyword string appears as the node header. A
        // corner radius of 4.0 is set here, while the definition handlers in this package pass
        // none.
        val nodeNotationCommandCreator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "operator expression",
            elementType = operatorExpressionType,
            cornerRadius = 4.0
        )
        // The index is read from the handler state on each call, so the adapter always works on
        // the current model.
        val modelIndex = this.state.modelIndex
        val operatorExpressionCreateOperationHandler = PackageableNodeCreateAdapter(
            modelIndex = modelIndex,
            diagramId = this.diagramId,
            define = OperatorExpressionDefine,
            creator = nodeNotationCommandCreator
        )
        // The adapter's Optional is returned unchanged, even when it is empty.
        return operatorExpressionCreateOperationHandler.createCommand(operation)
    }
}
