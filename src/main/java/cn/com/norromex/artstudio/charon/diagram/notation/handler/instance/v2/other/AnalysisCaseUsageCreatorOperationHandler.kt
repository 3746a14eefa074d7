/*
 * Creates commands for analysisType nodes. A freeform creator with the head keyword "analysis" and
 * rounded corners is combined with AnalysisCaseUsageDefine in a PackageableNodeCreateAdapter,
 * which builds the command from the operation.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.analysisType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.AnalysisCaseUsageDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

class AnalysisCaseUsageCreatorOperationHandler: SysML2NodeCreateHandler(analysisType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The cornerRadius of 4.0 is what sets this usage node's shape apart from the "analysis
        // def" creator, which passes no radius.
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "analysis",
            elementType = analysisType,
            cornerRadius = 4.0
        )
        // The model index and diagram id come from the inherited handler state and are read again
        // on each call.
        val adapter = PackageableNodeCreateAdapter(state.modelIndex,diagramId,AnalysisCaseUsageDefine,creator)
        return adapter.createCommand(operation)
    }
}
