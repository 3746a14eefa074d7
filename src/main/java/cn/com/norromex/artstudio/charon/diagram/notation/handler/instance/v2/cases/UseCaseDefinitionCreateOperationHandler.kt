/*
 * Builds the command that places a use case definition node on a diagram. A freeform creator that
 * shows the "use case def" head keyword, typed as useCaseDefType, is handed with
 * UseCaseDefinitionDefine to a NodeCreateAdapter.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.cases

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.useCaseDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.cases.UseCaseDefinitionDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class UseCaseDefinitionCreateOperationHandler : SysML2NodeCreateHandler(useCaseDefType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // No cornerRadius is passed here, so the creator factory's own default applies. The
        // include use case handler, by contrast, sets 4.0.
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "use case def", elementType = useCaseDefType
        )
        val adapter = NodeCreateAdapter(state.modelIndex, diagramId, UseCaseDefinitionDefine, creator)
        return adapter.createCommand(operation)
    }
}
