/*
 * Builds commands for calcType nodes. A freeform creator showing the "calc" keyword with a corner
 * radius of 4.0 is handed, together with CalculationUsageDefine, to a
 * PackageableNodeCreateAdapter.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.calcType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.CalculationUsageDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

class CalculationUsageCreatorOperationHandler: SysML2NodeCreateHandler(calcType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The value 4.0 is the same radius used by every usage handler in this package, so usage
        // nodes all share one corner shape.
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "calc",
            elementType = calcType,
            cornerRadius = 4.0
        )
        val adapter = PackageableNodeCreateAdapter(state.modelIndex,diagramId,CalculationUsageDefine,creator)
        // Whatever the adapter decides, including an empty Optional, is what the caller receives.
        return adapter.createCommand(operation)
    }
}
