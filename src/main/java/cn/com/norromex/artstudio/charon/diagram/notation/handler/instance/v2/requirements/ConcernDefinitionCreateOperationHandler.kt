/*
 * Builds the command that places a SysML v2 concern definition node on a diagram. createCommand
 * sets up a freeform node creator with the fixed keyword "concern def" and concernDefType. It then
 * hands that creator, ConcernDefinitionDefDefine, the model index and the diagram id to a
 * NodeCreateAdapter and returns the adapter's command unchanged.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.requirements

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.concernDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import cn.com.norromex.artstudio.charon.v2.requirements.ConcernDefinitionDefDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

/**
 * SysML v2: ConcernDef 节点创建操作处理器。
 */
class ConcernDefinitionCreateOperationHandler :
    SysML2NodeCreateHandler(concernDefType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The keyword is a constant here, so unlike the usage handlers this one needs no lookup of
        // a referenced element before building the creator.
        val creator = CreatorFactory.createFreeformNodeCreator(
            true, false, true,
            false, false, null,
            "concern def", concernDefType, null, false
        )
        val adapter = NodeCreateAdapter(
            state.modelIndex,
            diagramId,
            ConcernDefinitionDefDefine as NodeDefine<*>,
            creator as NodeNotationCommandCreator
        )
        return adapter.createCommand(operation)
    }
}
