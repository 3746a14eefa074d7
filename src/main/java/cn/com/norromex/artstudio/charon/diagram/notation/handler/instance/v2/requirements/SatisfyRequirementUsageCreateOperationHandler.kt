/*
 * Builds the command that places a SysML v2 satisfy requirement usage node on a diagram. Unlike
 * the requirement usage handler, it does no owner check and no keyword lookup. The creator always
 * gets the fixed keyword "satisfy requirement" with satisfyRequirementType. A
 * RequirementNodeCreateAdapter built from SatisfyRequirementUsageDefine, the model index and the
 * diagram id then produces the returned command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.requirements

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.RequirementNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.satisfyRequirementType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import cn.com.norromex.artstudio.charon.v2.requirements.SatisfyRequirementUsageDefine
import org.eclipse.emf.common.command.Command
import java.util.Optional

/**
 * SysML v2: SatisfyRequirementUsage（满足需求）节点创建操作处理器。
 */
class SatisfyRequirementUsageCreateOperationHandler :
    SysML2NodeCreateHandler(satisfyRequirementType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The flags match the other usage handlers, including 4.0 in the ninth position, but the
        // keyword never depends on a referenced element.
        val creator = CreatorFactory.createFreeformNodeCreator(
            true, false, true,
            false, false, null,
            "satisfy requirement", satisfyRequirementType, 4.0, false
        )
        val adapter = RequirementNodeCreateAdapter(
            state.modelIndex,
            diagramId,
            SatisfyRequirementUsageDefine as NodeDefine<*>,
            creator as NodeNotationCommandCreator
        )
        return adapter.createCommand(operation)
    }
}
