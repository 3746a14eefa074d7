/*
 * Builds the command that places a SysML v2 requirement usage node on a diagram. For semantic
 * creation, createCommand first requires the target container to resolve to a Namespace owner and
 * returns an empty Optional if it does not. Notation-only references skip that check. The handler
 * then gets "objective" or "requirement" from resolveKeyword, builds a freeform creator with that
 * keyword and requirementType, and passes it with RequirementUsageDefine to a
 * RequirementNodeCreateAdapter that returns the command.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.requirements

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.NodeOwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.OwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.FinderWrapper
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.RequirementNodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.requirementType
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.define.NodeDefine
import cn.com.norromex.artstudio.charon.v2.requirements.RequirementUsageDefine
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.ObjectiveMembership
import org.eclipse.syson.sysml.RequirementUsage
import java.util.Optional

/**
 * SysML v2: RequirementUsage（需求使用）节点创建操作处理器。
 */
class RequirementUsageCreateOperationHandler :
    SysML2NodeCreateHandler(requirementType) {

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // Any value other than "notation", including a missing key, counts as semantic creation
        // and triggers the owner check.
        val isRefNotation = operation.args["semanticOrNotation"] == "notation"
        if (!isRefNotation) {
            // Any exception raised while locating the owner ends creation with an empty result
            // instead of propagating.
            val containerOwner: EObject? = try {
                val finder: OwnerFinder = NodeOwnerFinder(state.modelIndex)
                // Only the third component of the finder's result, the owner, is kept.
                val (_, _, owner) = FinderWrapper(finder, state.modelIndex)
                    .findOwner(operation.containerId, diagramId)
                owner
            } catch (e: Exception) {
                return Optional.empty()
            }
            // A null owner also fails this test, so semantic creation goes ahead only inside a
            // Namespace.
            if (containerOwner !is Namespace) {
                return Optional.empty()
            }
        }
        val refType = resolveKeyword(operation)
        val creator = CreatorFactory.createFreeformNodeCreator(
            true, false, true,
            false, false, null,
            refType, requirementType, 4.0, false
        )
        val adapter = RequirementNodeCreateAdapter(
            state.modelIndex,
            diagramId,
            RequirementUsageDefine as NodeDefine<*>,
            creator as NodeNotationCommandCreator
        )
        return adapter.createCommand(operation)
    }

    /**
     * Returns "objective" only when refElementId names a RequirementUsage in the index whose
     * owning membership is an ObjectiveMembership. A missing id, an unknown id or a
     * non-requirement element gives "requirement".
     */
    private fun resolveKeyword(operation: CreateNodeOperation): String {
        val refElementId = operation.args?.get("refElementId") as String?
            ?: return "requirement"
        val model = index().getModel(refElementId).getOrNull()
        val usage = model as? RequirementUsage ?: return "requirement"
        return if (usage.owningMembership is ObjectiveMembership) "objective" else "requirement"
    }
}
