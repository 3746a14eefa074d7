/*
 * Turns a create-node request for analysisCaseDefType into an EMF command. A freeform node creator
 * with a visible head keyword is built first. It is then paired with AnalysisCaseDefinitionDefine
 * in a PackageableNodeCreateAdapter, and the adapter's createCommand gives the result.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.analysisCaseDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.AnalysisCaseDefinitionDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

class AnalysisCaseDefinitionCreatorOperationHandler:
    SysML2NodeCreateHandler(analysisCaseDefType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // No cornerRadius is passed here, unlike the usage handlers in this package, so the
        // factory's default is used. The keyword is "analysis def".
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "analysis def",
            elementType = analysisCaseDefType
        )
        val adapter = PackageableNodeCreateAdapter(state.modelIndex,diagramId,AnalysisCaseDefinitionDefine,creator)
        // The adapter's Optional is returned as is, so an empty result reaches the caller
        // unchanged.
        return adapter.createCommand(operation)
    }
}
