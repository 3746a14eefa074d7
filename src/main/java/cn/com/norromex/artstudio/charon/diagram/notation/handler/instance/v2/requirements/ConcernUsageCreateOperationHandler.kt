/*
 * Builds the command that places a SysML v2 concern usage node on a diagram and picks the keyword
 * from the element the operation refers to. createCommand first calls resolveKeyword, then feeds
 * the result and concernType into a freeform node creator. That creator goes with
 * ConcernUsageDefine to a NodeCreateAdapter, which produces the final command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.requirements

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.concernType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import cn.com.norromex.artstudio.charon.v2.requirements.ConcernUsageDefine
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.common.command.Command
import org.eclipse.syson.sysml.ConcernUsage
import org.eclipse.syson.sysml.FramedConcernMembership
import java.util.Optional

/**
 * SysML v2: ConcernUsage 节点创建操作处理器。
 */
class ConcernUsageCreateOperationHandler :
    SysML2NodeCreateHandler(concernType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // The keyword is resolved first because it is one of the creator's construction arguments.
        val refType = resolveKeyword(operation)
        val creator = CreatorFactory.createFreeformNodeCreator(
            true, false, true,
            false, false, null,
            refType, concernType, 4.0, false
        )
        val adapter = NodeCreateAdapter(
            state.modelIndex,
            diagramId,
            ConcernUsageDefine as NodeDefine<*>,
            creator as NodeNotationCommandCreator
        )
        return adapter.createCommand(operation)
    }

    /**
     * Returns "concern" when args is null, has no refElementId, or the id does not map to a
     * ConcernUsage in the index. For example, a referenced usage whose owning membership is a
     * FramedConcernMembership gives "frame concern", and any other owning membership gives
     * "concern".
     */
    private fun resolveKeyword(operation: CreateNodeOperation): String {
        val refElementId = operation.args?.get("refElementId") as String?
            ?: return "concern"
        val model = index().getModel(refElementId).getOrNull()
        val usage = model as? ConcernUsage ?: return "concern"
        return if (usage.owningMembership is FramedConcernMembership)
            "frame concern" else "concern"
    }
}
