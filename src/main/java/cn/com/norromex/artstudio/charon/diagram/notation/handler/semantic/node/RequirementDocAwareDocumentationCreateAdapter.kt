/*
 * Builds the creation command for a documentation annotating node and, when that node is placed
 * inside a requirement, chains a step that resyncs the requirement's documentation compartment.
 * The parent requirement is resolved from the operation's container id before the base command is
 * built. If there is no such requirement, the base command is returned as is. Otherwise both
 * commands are wrapped in one compound command, so the sync runs after the semantic and notation
 * creation and both are handled as one unit.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.NodeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.FinderWrapper
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import cn.com.norromex.artstudio.charon.v2.common.DocumentationDefine
import java.util.Optional
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AnnotatingElement
import org.eclipse.syson.sysml.Element

/**
 * 在 Requirement 内创建 Documentation 注释节点时，先创建语义与notation，再同步所属需求的文档区。
 */
class RequirementDocAwareDocumentationCreateAdapter(
    index: ModelIndex,
    diagramId: String,
    creator: NodeNotationCommandCreator?
) : PackageableNodeCreateAdapter<AnnotatingElement>(
    index,
    diagramId,
    DocumentationDefine,
    creator
) {
    /**
     * 容器为 Requirement 时，在创建命令之后追加该需求文档区的同步命令。
     */
    override fun createCommand(operation: CreateNodeOperation): Optional<Command> {
        // 在 super.createCommand(...) 之前解析父需求
        val parentRequirement = resolveParentRequirement(operation)
        val optional = super.createCommand(operation)
        if (parentRequirement == null) {
            return optional
        }
        // map keeps an empty Optional empty, so no sync step is added when the base adapter
        // produced no command.
        return optional.map { creatCommand ->
            val command = CompoundCommand()
            command.append(creatCommand)
            // The sync is wrapped in a SimpleCommand tied to the requirement, so it runs only when
            // the compound executes, after the documentation element has been created.
            command.append(SimpleCommand(parentRequirement as EObject) {
                RequirementDocCompartmentSync.syncDocCompartmentForRequirement(index, parentRequirement).execute()
            })
            command
        }
    }

    private fun resolveParentRequirement(operation: CreateNodeOperation): Element? {
        // A missing container id means there is no parent, so no sync step is added.
        val containerId = operation.containerId ?: return null

        // Any exception while finding the owner is swallowed and treated as "no parent
        // requirement", so creation still goes ahead without the sync step.
        return try {
            val owner = FinderWrapper(getOwnerFinder(index), index)
                .findOwner(containerId, diagramId)
            // The third component of the owner result is used as the semantic parent; it counts
            // only if it is an Element that the sync helper recognises as a requirement.
            val semanticParent = owner.component3()
            val element = semanticParent as? Element
            if (element != null && RequirementDocCompartmentSync.isRequirementElement(element)) element else null
        } catch (e: Exception) {
            null
        }
    }
}
