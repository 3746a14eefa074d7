/*
 * Builds the create command for an assert-constraint node. A freeform node creator shows the
 * "assert constraint" head keyword, has corner radius 4.0 and is tied to assertConstraintType.
 * NodeCreateAdapter pairs that creator with the handler's model index, its diagram id and
 * AssertConstraintUsageDefine, then turns the operation into the command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.constraints

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.assertConstraintType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.constraints.AssertConstraintUsageDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

class AssertConstraintUsageCreateOperationHandler : SysML2NodeCreateHandler(assertConstraintType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "assert constraint",
            elementType = assertConstraintType,
            cornerRadius = 4.0
        )
        // A new creator and adapter are built on every call from the handler's current state, so
        // nothing is kept between operations.
        val adapter = NodeCreateAdapter(
            state.modelIndex,
            diagramId,
            AssertConstraintUsageDefine,
            creator
        )
        return adapter.createCommand(operation)
    }
}
