/*
 * Handles creation of multiplicity range nodes by delegating to a PackageableNodeCreateAdapter.
 * The adapter is configured with MultiplicityRangeDefine and a freeform creator tied to
 * sysML2MultiplicityRangeType.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.sysML2MultiplicityRangeType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.MultiplicityRangeDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class MultiplicityRangeCreatorOperationHandler : SysML2NodeCreateHandler(sysML2MultiplicityRangeType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // keywordValue and elementType are separate arguments, so the keyword text can change
        // without altering the type the creator is bound to.
        val creator = CreatorFactory.createFreeformNodeCreator(true, keywordValue = "multiplicity range", elementType = sysML2MultiplicityRangeType, cornerRadius = 4.0)
        val adapter = PackageableNodeCreateAdapter(state.modelIndex, diagramId, MultiplicityRangeDefine, creator)
        // Whatever the adapter returns, including an empty Optional, is the handler's result.
        return adapter.createCommand(operation)
    }
}
