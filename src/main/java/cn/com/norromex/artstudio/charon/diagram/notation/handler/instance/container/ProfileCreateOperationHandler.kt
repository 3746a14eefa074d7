/*
 * Creates profile nodes on a diagram: for each create operation it gets a freeform compartment
 * node creator from CreatorFactory. It wraps that creator, with the model index, diagram id and
 * ProfileDefine, in a PackageableNodeCreateAdapter and returns the adapter's command. The label
 * and element type id come from profileType.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.container

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.types.profileType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.packages.ProfileDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class ProfileCreateOperationHandler : NodeCreateHandler(profileType.label, profileType.elementTypeId) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // only the fourth flag is set, the others keep their defaults
        val creator = CreatorFactory.createFreeformCompNodeCreator(showHeadKeyword = false)
        // A fresh adapter is made for each operation, so it sees the model index current at that
        // moment.
        val adapter =
            PackageableNodeCreateAdapter(this.state.modelIndex, this.diagramId, ProfileDefine, creator)
        return adapter.createCommand(operation)
    }
}
