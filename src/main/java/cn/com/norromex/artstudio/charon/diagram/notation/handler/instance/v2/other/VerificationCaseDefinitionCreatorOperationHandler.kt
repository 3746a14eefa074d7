/*
 * Builds the creation command for a verification case definition node. A freeform notation creator
 * with a "verification def" keyword header is paired with the packageable-node adapter that holds
 * VerificationCaseDefinitionDefine. The adapter's command is returned, and both objects are
 * rebuilt each time.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.verificationCaseDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.VerificationCaseDefinitionDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

/**
 * 验证用例创建(定义)
 */
class VerificationCaseDefinitionCreatorOperationHandler : SysML2NodeCreateHandler(verificationCaseDefType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The trailing comma after elementType is allowed in Kotlin. Because no corner radius is
        // given, the node uses the factory's default corners.
        val nodeNotationCommandCreator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "verification def",
            elementType = verificationCaseDefType,
        )
        val modelIndex = this.state.modelIndex
        // Named arguments let define appear before diagramId, and the order of named arguments
        // makes no difference in Kotlin.
        val viewDefCreateAdapterPackage = PackageableNodeCreateAdapter(
            modelIndex = modelIndex,
            define = VerificationCaseDefinitionDefine,
            diagramId = diagramId,
            creator = nodeNotationCommandCreator
        )
        // The adapter's Optional result is returned as is.
        return viewDefCreateAdapterPackage.createCommand(operation)
    }
}
