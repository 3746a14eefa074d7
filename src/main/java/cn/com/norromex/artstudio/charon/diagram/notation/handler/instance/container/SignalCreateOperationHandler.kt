/*
 * Creates signal nodes on a diagram by building a container node creator. It hands that creator,
 * with the model index, diagram id and SignalDefine, to a PackageableNodeCreateAdapter and returns
 * its command; the label and element type id come from signalType.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.types.signalType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.simpleclassifiers.SignalDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class SignalCreateOperationHandler : NodeCreateHandler(signalType.label, signalType.elementTypeId) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val creator = CreatorFactory.createContainerNodeCreator(true)
        val adapter =
            PackageableNodeCreateAdapter(this.state.modelIndex, this.diagramId, SignalDefine, creator)
        // The adapter's Optional is returned as is, empty or not.
        return adapter.createCommand(operation)
    }
}
