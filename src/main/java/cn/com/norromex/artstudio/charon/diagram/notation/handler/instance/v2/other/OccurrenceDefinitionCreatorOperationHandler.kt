/*
 * Creates occurrence definition nodes. A freeform creator with the keyword occurrence def is
 * combined in a PackageableNodeCreateAdapter with OccurrenceDefinitionDefine, the model index and
 * the diagram id, and the adapter's command is returned.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.other

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.PackageableNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.occurrenceDefinitionType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.others.no_visible_in_diagram.OccurrenceDefinitionDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

class OccurrenceDefinitionCreatorOperationHandler : SysML2NodeCreateHandler(occurrenceDefinitionType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Unlike the other freeform creators here, no cornerRadius is given, so the factory's
        // declared default applies.
        val creator = CreatorFactory.createFreeformNodeCreator(true, keywordValue = "occurrence def", elementType = occurrenceDefinitionType)
        val adapter = PackageableNodeCreateAdapter(state.modelIndex, diagramId, OccurrenceDefinitionDefine, creator)
        return adapter.createCommand(operation)
    }
}
