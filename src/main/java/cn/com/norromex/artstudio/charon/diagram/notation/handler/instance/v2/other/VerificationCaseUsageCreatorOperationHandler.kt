/*
 * Builds the creation command for a verification case usage node. A freeform notation creator with
 * a "verification" keyword header and rounded corners is combined with the packageable-node
 * adapter that holds VerificationCaseUsageDefine. The command the adapter produces is returned,
 * and each call creates its own creator and adapter.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.verificationType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.VerificationCaseUsageDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

/**
 * 验证用例创建(使用)
 */
class VerificationCaseUsageCreatorOperationHandler : SysML2NodeCreateHandler(verificationType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // A cornerRadius of 4.0 rounds the corners, which distinguishes this usage node from the
        // "verification def" node, which sets no radius.
        val nodeNotationCommandCreator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "verification",
            elementType = verificationType,
            cornerRadius = 4.0
        )
        // The model index comes from the handler state on every call.
        val modelIndex = this.state.modelIndex
        val viewDefCreateAdapterPackage = PackageableNodeCreateAdapter(
            modelIndex = modelIndex,
            define = VerificationCaseUsageDefine,
            diagramId = diagramId,
            creator = nodeNotationCommandCreator
        )
        // Whatever the adapter yields, including an empty Optional, is returned without change.
        return viewDefCreateAdapterPackage.createCommand(operation)
    }
}
