/*
 * Handles create-node operations for packages. On each call it builds a freeform-compartment
 * notation creator and a PackageableNodeCreateAdapter bound to the current model index, this
 * handler's diagram id and PackageDefine, then returns that adapter's command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.types.packageType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.packages.PackageDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class PackageCreateOperationHandler : NodeCreateHandler(packageType.label, packageType.elementTypeId) {
    /**
     * 创建包节点的命令
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // A new freeform compartment creator is built on each call, with keyword and stereotype hidden.
        val creator = CreatorFactory.createFreeformCompNodeCreator(false, showHeadStereotype = false)
        // The index is read from the handler's state on every call, so the adapter works on the
        // index current at that moment.
        val modelIndex = state.modelIndex
        // The adapter is used for this one operation, and its Optional result is returned
        // unchanged.
        return PackageableNodeCreateAdapter(
            modelIndex,
            diagramId,
            PackageDefine,
            creator
        ).createCommand(operation)
    }
}
