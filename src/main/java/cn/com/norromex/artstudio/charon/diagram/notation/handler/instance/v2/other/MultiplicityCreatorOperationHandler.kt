/*
 * Produces the create command for a multiplicity node. A freeform creator with the keyword
 * multiplicity and a 4.0 corner radius is wrapped in a PackageableNodeCreateAdapter, together with
 * MultiplicityDefine, the model index and the diagram id.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2MultiplicityType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.MultiplicityDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class MultiplicityCreatorOperationHandler : SysML2NodeCreateHandler(sysML2MultiplicityType) {

    /**
     * The creator and the adapter are both rebuilt on each call, so neither carries anything from
     * one creation to the next.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val creator = CreatorFactory.createFreeformNodeCreator(true, keywordValue = "multiplicity", elementType = sysML2MultiplicityType, cornerRadius = 4.0)
        val adapter = PackageableNodeCreateAdapter(state.modelIndex, diagramId, MultiplicityDefine, creator)
        return adapter.createCommand(operation)
    }
}
