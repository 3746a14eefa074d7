/*
 * Builds the command that adds a feature reference expression node to the diagram. It follows the
 * same path as the other freeform handlers in this package: first the creator, then the adapter,
 * then the adapter's command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.featureReferenceExpressionType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.FeatureReferenceExpressionDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class FeatureReferenceExpressionCreatorOperationHandler :
    SysML2NodeCreateHandler(featureReferenceExpressionType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The elementType passed here is the same type given to the superclass constructor, so the
        // creator and the handler are both tied to featureReferenceExpressionType.
        val creator = CreatorFactory.createFreeformNodeCreator(true, keywordValue = "feature reference", elementType = featureReferenceExpressionType, cornerRadius = 4.0)
        val adapter = PackageableNodeCreateAdapter(state.modelIndex, diagramId, FeatureReferenceExpressionDefine, creator)
        return adapter.createCommand(operation)
    }
}
