/*
 * Shows the documentation texts of SysML requirement usages and definitions inside the "doc_comp"
 * compartment of diagram nodes, as one text child node per documentation. It builds EMF commands
 * that create children only for texts the compartment does not show yet. A text counts as shown
 * when a compartment child has the same semantic object or the same id. There are two entry paths.
 * After a notation create command, the newly created node is found through its
 * VisitDescriptorCommands and synced directly; if no such node is found, every UNode indexed under
 * the requirement's semantic id is synced. Node creation happens inside LazySimpleCommand, so the
 * host is resolved only when the command executes.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.command.LazySimpleCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.diagram.notation.types.CompartmentTypeConstants
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Documentation
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.RequirementDefinition
import org.eclipse.syson.sysml.RequirementUsage

/**
 * 将需求的文本同步到需求图形节点的 doc_comp 分隔区中，以文本子节点形式展示。
 */
object RequirementDocCompartmentSync {

    /**
     * 判断 [element] 是否属于需求 USAGE 或 DEFINITION（即含有 SysML v2 需求元素类型）。
     */
    fun isRequirementElement(element: Element): Boolean {
        return element is RequirementUsage || element is RequirementDefinition
    }

    /**
     * 收集需求下的全部文本，包括直接挂在 [element.documentation] 的，
     * 以及挂在自身直接拥有关系子元素 [element.ownedRelationship.ownedRelatedElement] 下的。
     */
    fun findAllDocumentations(element: Element): List<Documentation> {
        // A Documentation reachable both from documentation and from an owned relationship is kept
        // once by distinct(), so the same D found twice yields [D].
        return buildList {
            element.documentation.forEach { add(it) }
            element.ownedRelationship
                .flatMap { it.ownedRelatedElement }
                .filterIsInstance<Documentation>()
                .forEach { add(it) }
        }.distinct()
    }

    /**
     * 判断 [element] 下是否存在任何文本。
     */
    fun hasDocumentation(element: Element): Boolean {
        return findAllDocumentations(element).isNotEmpty()
    }

    /**
     * 文本合成到 [requirement] 上后，立即同步所有已持有该需求语义的 UNode 节点上的 doc_comp。
     *
     * 只同步语义上持有这个需求的节点。
     */
    fun syncDocCompartmentForRequirement(
        index: ModelIndex,
        requirement: Element,
    ): Command {
        // A no-op SimpleCommand is returned instead of null, so callers always get a command they
        // can execute.
        if (!hasDocumentation(requirement)) return SimpleCommand(requirement) {}

        // The index id is preferred and elementId is the fallback; if both are null, !! throws.
        val requirementSemId = (index.getModelId(requirement) ?: requirement.elementId)!!

        val cmds = buildList {
            // The index groups notations into collections that are flattened here, and only UNode
            // notations can act as hosts.
            index.getNotationsBySemantic(requirementSemId).values.asSequence().flatten().forEach { notation ->
                if (notation is UNode) {
                    val cmd = syncDocCompartmentOnHost(index, notation, requirement)
                    if (cmd != null) add(cmd)
                }
            }
        }

        // A no-op is returned when every host already shows every text or no UNode is indexed.
        return if (cmds.isEmpty()) SimpleCommand(requirement) {} else {
            CompoundCommand(cmds)
        }
    }

    /**
     * 在 [host] 的 doc_comp 分隔区下，为 [requirement] 持有的每个尚未展示的文本创建子节点。
     * 返回 null 表示所有文本都已存在，无需创建。
     */
    internal fun syncDocCompartmentOnHost(
        index: ModelIndex,
        host: UContainable,
        requirement: Element,
    ): Command? {
        val docs = findAllDocumentations(requirement)
        // The missing list is fixed when the command is built, and execution creates nodes for
        // exactly this list.
        val missing = docs.filter { doc -> !isDocPresentInCompartment(host, doc, index) }
        if (missing.isEmpty()) return null
        return LazySimpleCommand({ host as EObject }) { res ->
            val container = res as? UContainable ?: return@LazySimpleCommand
            val creator = CreatorFactory.createCompartmentTextChildCreator("doc_comp")
            val compSemanticTypeId = CompartmentTypeConstants.getCompSemanticTypeId("doc_comp") ?: ""
            val args = mapOf(
                "compConstDefine" to "doc_comp",
                "compSemanticTypeId" to compSemanticTypeId,
            )
            // Each create command is executed right away inside this command rather than being
            // returned to the caller.
            missing.forEach { doc ->
                creator.createNodeNotationCommand({ container }, { doc }, null, null, args).execute()
            }
        }
    }

    /**
     * 构建创建需求框后的 notation 命令组；
     * 若创建命令中没有 VisitDescriptorCommand，则只返回创建命令本身。
     */
    fun commandsWithRequirementDocCompartmentSync(
        index: ModelIndex,
        diagramId: String,
        notationCreateCmd: Command,
        requirementSupplier: () -> Element?,
    ): List<Command> {
        // Without VisitDescriptorCommands there is no way to reach the created node, so no sync
        // command is added.
        val visitCommands = findVisitDescriptorCommands(notationCreateCmd)
        if (visitCommands.isEmpty()) {
            return listOf(notationCreateCmd)
        }
        return buildList {
            add(notationCreateCmd)
            // The sync runs after the create command, so the new node already exists; runCatching
            // swallows any failure, so a failed sync never undoes the creation.
            add(
                LazySimpleCommand({ requirementSupplier()!! }) { obj ->
                    val requirement = obj as? Element ?: return@LazySimpleCommand
                    runCatching {
                        syncDocCompartmentAfterNotationCreate(index, diagramId, notationCreateCmd, requirement)
                            .execute()
                    }
                },
            )
        }
    }

    /**
     * create需求框后同步文档至doc_comp中；
     */
    fun syncDocCompartmentAfterNotationCreate(
        index: ModelIndex,
        diagramId: String,
        notationCreateCmd: Command,
        requirement: Element,
    ): Command {
        if (!isRequirementElement(requirement)) return SimpleCommand(requirement) {}
        if (!hasDocumentation(requirement)) return SimpleCommand(requirement) {}
        // The list is searched in reverse, so the last visit command whose created object matches
        // the requirement wins. If none matches, all indexed nodes are synced instead.
        val host = findVisitDescriptorCommands(notationCreateCmd).asReversed()
            .firstNotNullOfOrNull { visitCmd ->
                val created = visitCmd.get().invoke() as EObject
                resolveCreatedRequirementUNode(created, requirement)
            }
            ?: return syncDocCompartmentForRequirement(index, requirement)

        return syncDocCompartmentOnHost(index, host, requirement) ?: SimpleCommand(requirement) {}
    }

    private fun isDocPresentInCompartment(container: UContainable, doc: Documentation, index: ModelIndex): Boolean {
        // Without a registered compartment type every text counts as missing, and creation is
        // attempted for all of them.
        val compSemanticTypeId = CompartmentTypeConstants.getCompSemanticTypeId("doc_comp") ?: return false
        val docComp = findCompartmentRecursive(container, compSemanticTypeId) ?: return false
        // Both the element id and the index id are checked, because a child's semantic may carry
        // either one.
        val docIds = setOfNotNull(doc.elementId, index.getModelId(doc))
        return docComp.children.any { child ->
            val semantic = child.semantic
            semantic != null && (semantic == doc || semantic.elementId in docIds)
        }
    }

    /**
     * The search is depth-first in pre-order and returns the first compartment whose semanticType
     * arg matches; null children are skipped.
     */
    private fun findCompartmentRecursive(element: UContainable, targetSemTypeId: String): UContainable? {
        if (element is UCompartment) {
            val semTypeId = element.args?.get("semanticType") as? String
            if (semTypeId == targetSemTypeId) return element
        }
        element.children.forEach { child ->
            if (child != null) findCompartmentRecursive(child, targetSemTypeId)?.let { return it }
        }
        return null
    }

    /**
     * 仅当刚创建的图形语义 id 与目标需求语义 elementId 一致时才返回该节点
     */
    private fun resolveCreatedRequirementUNode(created: EObject, requirement: Element): UNode? {
        val node = created as? UNode ?: return null
        // A null or blank elementId never matches, which sends the caller to the fallback that
        // syncs all indexed nodes.
        val semanticId = requirement.elementId?.takeIf { it.isNotBlank() } ?: return null
        if (node.semanticId != semanticId) return null
        return node
    }
}
