/*
 * Builds the command that places a calcDefType node. It configures a freeform creator with the
 * keyword "calc def", then lets a PackageableNodeCreateAdapter bound to
 * CalculationDefinitionDefine produce the Optional command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.calcDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.CalculationDefinitionDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

class CalculationDefinitionCreatorOperationHandler: SysML2NodeCreateHandler(calcDefType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Like the other definition handlers here, this one omits cornerRadius, while the matching
        // "calc" usage handler sets it to 4.0.
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "calc def",
            elementType = calcDefType
        )
        // elementType and the define object must describe the same kind of element for the adapter
        // and the creator to agree.
        val adapter = PackageableNodeCreateAdapter(state.modelIndex,diagramId,CalculationDefinitionDefine,creator)
        return adapter.createCommand(operation)
    }
}
