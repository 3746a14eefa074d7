/*
 * Handles requests to place a feature chain expression node on a diagram. It builds a freeform
 * node creator and hands it to a PackageableNodeCreateAdapter, together with the model index, the
 * current diagram id and FeatureChainExpressionDefine. The adapter then builds the command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.featureChainExpressionType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.FeatureChainExpressionDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class FeatureChainExpressionCreatorOperationHandler : SysML2NodeCreateHandler(featureChainExpressionType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // A fresh creator is built for every request, so the keyword, the element type and the 4.0
        // corner radius apply only to this node.
        val creator = CreatorFactory.createFreeformNodeCreator(true, keywordValue = "feature chain", elementType = featureChainExpressionType, cornerRadius = 4.0)
        val adapter = PackageableNodeCreateAdapter(state.modelIndex, diagramId, FeatureChainExpressionDefine, creator)
        return adapter.createCommand(operation)
    }
}
