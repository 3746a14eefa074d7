/*
 * Builds the command that places a SysML v2 requirement definition node on a diagram. A freeform
 * node creator gets the fixed keyword "requirement def" and requirementDefType. It is then wrapped
 * with RequirementDefinitionDefine, the model index and the diagram id in a
 * RequirementNodeCreateAdapter, whose command is returned unchanged.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.requirements

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.RequirementNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.requirementDefType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import cn.com.norromex.artstudio.charon.v2.requirements.RequirementDefinitionDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

/**
 * SysML v2: RequirementDef（需求定义）节点创建操作处理器。
 */
class RequirementDefinitionCreateOperationHandler :
    SysML2NodeCreateHandler(requirementDefType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The ninth argument is null here, while the usage handlers in this package pass 4.0 in
        // that position.
        val creator = CreatorFactory.createFreeformNodeCreator(
            true, false, true,
            false, false, null,
            "requirement def", requirementDefType, null, false
        )
        // This uses RequirementNodeCreateAdapter rather than the plain NodeCreateAdapter that the
        // concern handlers use.
        val adapter = RequirementNodeCreateAdapter(
            state.modelIndex,
            diagramId,
            RequirementDefinitionDefine as NodeDefine<*>,
            creator as NodeNotationCommandCreator
        )
        return adapter.createCommand(operation)
    }
}
