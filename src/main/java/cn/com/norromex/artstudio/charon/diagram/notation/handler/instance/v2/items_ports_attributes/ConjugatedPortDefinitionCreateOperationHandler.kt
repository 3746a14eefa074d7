/*
 * Builds the create command for a conjugated port definition node. A freeform creator shows the
 * "conjugated port def" head keyword for conjugatedPortDefType. A PackageableNodeCreateAdapter
 * then combines the creator with the model index, the diagram id and ConjugatedPortDefDefine to
 * turn the operation into a command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.items_ports_attributes

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.conjugatedPortDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.ConjugatedPortDefDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command

class ConjugatedPortDefinitionCreateOperationHandler :
    SysML2NodeCreateHandler(conjugatedPortDefType) {
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = "conjugated port def",
            elementType = conjugatedPortDefType
        )
        // This uses PackageableNodeCreateAdapter rather than the NodeCreateAdapter of the
        // constraint handlers, but passes the same four arguments in the same order.
        val adapter = PackageableNodeCreateAdapter(
            state.modelIndex,
            diagramId,
            ConjugatedPortDefDefine,
            creator
        )
        return adapter.createCommand(operation)
    }
}
