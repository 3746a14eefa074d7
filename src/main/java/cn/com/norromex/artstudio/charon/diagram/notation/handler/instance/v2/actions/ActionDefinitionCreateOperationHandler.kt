/*
 * Turns a request for an action definition node into an edit command: createCommand builds a
 * free-form creator keyed by "action def" and hands it, with the model index and diagram id
 * inherited from SysML2NodeCreateHandler, to an adapter whose command is returned.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.actionDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.actions.ActionDefinitionDefine

import java.util.Optional

import org.eclipse.emf.common.command.Command

/**
 * actionDefType is both the type this handler registers for and the elementType given to the
 * creator.
 */
class ActionDefinitionCreateOperationHandler : SysML2NodeCreateHandler(actionDefType) {
    /**
     * The operation is not inspected here, so the adapter alone decides whether the Optional holds
     * a command. No corner radius is passed, unlike the action usage handler.
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The creator is built per call, so no creator state is shared between operations.
        val creator = CreatorFactory.createFreeformNodeCreator(
            true,
            keywordValue = "action def",
            elementType = actionDefType
        )
        // The packageable adapter pairs the semantic ActionDefinitionDefine with this free-form
        // notation creator.
        return PackageableNodeCreateAdapter(
            modelIndex = state.modelIndex,
            diagramId = diagramId,
            define = ActionDefinitionDefine,
            creator = creator
        ).createCommand(operation)
    }
}
