/*
 * Turns a create-node operation into a command that adds a constraint definition. A freeform
 * creator labelled with the "constraint def" head keyword is paired with
 * ConstraintDefinitionDefine in a NodeCreateAdapter, which builds the command from the operation.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.constraints

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.constraintDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.constraints.ConstraintDefinitionDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

class ConstraintDefinitionCreateOperationHandler :
    SysML2NodeCreateHandler(constraintDefType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // No cornerRadius is passed here, unlike the constraint usage handlers, so the factory's
        // default value for that parameter applies.
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "constraint def",
            elementType = constraintDefType
        )
        val adapter = NodeCreateAdapter(
            state.modelIndex,
            diagramId,
            ConstraintDefinitionDefine,
            creator
        )
        // The Optional comes straight from the adapter, and this handler adds nothing when it is
        // empty.
        return adapter.createCommand(operation)
    }
}
