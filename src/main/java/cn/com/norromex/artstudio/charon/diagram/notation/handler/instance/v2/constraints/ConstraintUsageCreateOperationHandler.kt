/*
 * Creates constraint-usage nodes whose head keyword depends on the element the operation refers
 * to. createCommand first resolves the keyword through the "refElementId" argument and the model
 * index. It then builds a freeform creator with that keyword and corner radius 4.0, and hands it
 * with ConstraintUsageDefine to NodeCreateAdapter. To find the keyword, the code looks up the
 * referenced element, matches its concrete type and, for plain constraint usages, checks the kind
 * of the owning membership.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.constraints

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.NodeCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.SysML2NodeCreateHandler
import cn.com.norromex.artstudio.charon.diagram.notation.types.constraintType
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.v2.constraints.ConstraintUsageDefine
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.common.command.Command
import org.eclipse.syson.sysml.AssertConstraintUsage
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.RequirementConstraintKind
import org.eclipse.syson.sysml.RequirementConstraintMembership

class ConstraintUsageCreateOperationHandler : SysML2NodeCreateHandler(constraintType) {
    private val DEFAULT_KEYWORD = "constraint"

    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        val modelIndex = state.modelIndex
        // This is resolved before the creator is built because the creator takes the keyword as an
        // argument; any lookup that fails falls back to "constraint".
        val keyword = resolveKeyword(operation, modelIndex)
        val creator = CreatorFactory.createFreeformNodeCreator(
            showHeadKeyword = true,
            keywordValue = keyword,
            elementType = constraintType,
            cornerRadius = 4.0
        )
        val adapter = NodeCreateAdapter(
            state.modelIndex,
            diagramId,
            ConstraintUsageDefine,
            creator
        )
        return adapter.createCommand(operation)
    }

    /**
     * 按 element 实例解析 keyword；不支持的类型返回 null。
     */
    fun resolveKeyword(element: Element): String? = when (element) {
        is AssertConstraintUsage -> "assert constraint"
        is ConstraintUsage -> resolveConstraintUsageKeyword(element)
        else -> null
    }

    /**
     * 按所属 RequirementConstraintMembership 的 kind 解析：`"assume constraint"` / `"require constraint"`，否则为 `"constraint"`。
     */
    private fun resolveConstraintUsageKeyword(usage: ConstraintUsage): String {
        // Any other owner, or a null owningMembership, gives the default keyword.
        val membership = usage.owningMembership as? RequirementConstraintMembership
            ?: return DEFAULT_KEYWORD
        return when (membership.kind) {
            RequirementConstraintKind.ASSUMPTION -> "assume constraint"
            RequirementConstraintKind.REQUIREMENT -> "require constraint"
            else -> DEFAULT_KEYWORD
        }
    }

    /**
     * 按 args.refElementId 对应 element 实例的具体类型决定 keyword，无法解析时使用默认值。
     */
    fun resolveKeyword(operation: CreateNodeOperation, index: ModelIndex): String {
        // A null args map, a missing key or a value that is not a String all yield null here.
        val refId = operation.args?.get("refElementId") as? String
        // An empty Optional from getModel, or a model object that is not an Element, becomes null.
        val element = refId?.let {
            index.getModel(it).getOrNull() as? Element
        }
        // For example, a ConstraintUsage owned by a REQUIREMENT membership gives "require
        // constraint", and an element of an unsupported type gives "constraint".
        return element?.let { resolveKeyword(it) } ?: DEFAULT_KEYWORD
    }
}
