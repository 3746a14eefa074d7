/*
 * Creates enumeration nodes. When asked for a node of enumerationType, the handler builds a
 * container notation creator using the factory's default argument. It wraps that creator with
 * EnumerationDefine in a PackageableNodeCreateAdapter bound to the current model index and
 * diagram, then returns the adapter's command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.types.enumerationType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.simpleclassifiers.EnumerationDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class EnumerationCreateOperationHandler : NodeCreateHandler(
    enumerationType.label,
    enumerationType.elementTypeId
) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // No argument is passed here, unlike the class and collaboration handlers, which pass
        // false, so enumerations get whatever the factory's default is.
        val creator = CreatorFactory.createContainerNodeCreator()

        return PackageableNodeCreateAdapter(
            state.modelIndex, diagramId, EnumerationDefine,
            creator
        ).createCommand(operation)
    }

}
