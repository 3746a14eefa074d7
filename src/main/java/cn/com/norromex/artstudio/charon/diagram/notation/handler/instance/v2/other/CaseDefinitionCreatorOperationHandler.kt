/*
 * Handles creation of caseDefType nodes. A freeform creator labelled "case def" is built without a
 * corner radius and paired with CaseDefinitionDefine in a PackageableNodeCreateAdapter, which
 * returns the command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.caseDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.CaseDefinitionDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

class CaseDefinitionCreatorOperationHandler:SysML2NodeCreateHandler(caseDefType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The keyword text and elementType are the only settings that differ from the other
        // definition handlers in this package.
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "case def",
            elementType = caseDefType
        )
        // The adapter takes the model index and diagram id from the handler's state, so it works
        // on whichever diagram this handler serves.
        val adapter = PackageableNodeCreateAdapter(state.modelIndex,diagramId,CaseDefinitionDefine,creator)
        return adapter.createCommand(operation)
    }
}
