/*
 * Produces creation commands for caseType nodes. It builds a freeform creator with the "case"
 * keyword and a 4.0 corner radius, and then delegates to a PackageableNodeCreateAdapter bound to
 * CaseUsageDefine.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.caseType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.CaseUsageDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

class CaseUsageCreatorOperationHandler:SysML2NodeCreateHandler(caseType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The rounded corners mark this as a usage node; the "case def" handler passes no radius.
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "case",
            elementType = caseType,
            cornerRadius = 4.0
        )
        // The operation goes straight to the adapter without any checks in this handler.
        val adapter = PackageableNodeCreateAdapter(state.modelIndex,diagramId,CaseUsageDefine,creator)
        return adapter.createCommand(operation)
    }
}
