/*
 * Turns a create-node request for a feature into an EMF command. A freeform node creator with the
 * keyword feature is paired with FeatureDefine inside a PackageableNodeCreateAdapter, and the
 * adapter's result is returned unchanged.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.featureType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.FeatureDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class FeatureCreatorOperationHandler : SysML2NodeCreateHandler(featureType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val creator = CreatorFactory.createFreeformNodeCreator(true, keywordValue = "feature", elementType = featureType, cornerRadius = 4.0)
        val adapter = PackageableNodeCreateAdapter(state.modelIndex, diagramId, FeatureDefine, creator)
        // The adapter's Optional is passed straight back, so an empty result reaches the caller as
        // it is.
        return adapter.createCommand(operation)
    }
}
