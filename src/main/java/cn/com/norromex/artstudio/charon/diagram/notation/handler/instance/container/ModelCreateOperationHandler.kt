/*
 * Builds the command for creating a model node. Instead of a container creator, it uses
 * createFreeformCompNodeCreator. Besides ModelDefine, it gives PackageableNodeCreateAdapter a
 * SimpleStyleProvider built from ADimension.packageNode(), and it returns the adapter's Optional
 * command directly.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.ADimension
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SimpleStyleProvider
import cn.com.norromex.artstudio.charon.diagram.notation.types.modelType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.packages.ModelDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class ModelCreateOperationHandler : NodeCreateHandler(modelType.label,
    modelType.elementTypeId) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Only the first and fourth options are set; the others keep their defaults
        val creator = CreatorFactory.createFreeformCompNodeCreator(false, showHeadStereotype = false)

        // Only this handler in the group passes a style provider; the others use the adapter
        // constructor with just four arguments.
        return PackageableNodeCreateAdapter(
            state.modelIndex, diagramId, ModelDefine,
            creator, SimpleStyleProvider(ADimension.packageNode())
        ).createCommand(operation)
    }

}
