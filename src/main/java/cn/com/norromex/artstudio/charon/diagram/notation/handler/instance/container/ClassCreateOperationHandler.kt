/*
 * Turns a create-node request for the class element type into an EMF command. The handler is
 * registered with classType's label and element type id through NodeCreateHandler. On each request
 * it builds a container notation creator and gives it, with ClassDefine, to a
 * PackageableNodeCreateAdapter, which produces the command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.types.classType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.structuredclassifiers.ClassDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

class ClassCreateOperationHandler : NodeCreateHandler(classType.label,
    classType.elementTypeId) {

    /**
     * A new creator and adapter are built on every call, so the handler keeps no fields of its own
     * between operations.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // This call passes false, as the collaboration handler does, while the enumeration and
        // interface handlers take the factory default.
        val creator = CreatorFactory.createContainerNodeCreator(false)

        return PackageableNodeCreateAdapter(
            state.modelIndex, diagramId, ClassDefine,
            creator
        ).createCommand(operation)
    }

}
