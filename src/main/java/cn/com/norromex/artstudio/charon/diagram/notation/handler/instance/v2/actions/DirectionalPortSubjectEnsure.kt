/*
 * When a port is created under a requirement or use case (definition or usage) that has no subject
 * membership yet, wraps the port command so that a subject is created first. The result is a
 * compound command that runs three steps in order: it creates the subject label in the subject
 * compartment, then syncs that compartment on the owner's diagram nodes, then creates the port.
 * The sync step looks up the subject inside its own command body rather than up front, so it can
 * find the subject made by the first step. In every other case the original Optional is returned
 * unchanged.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.actions

import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.command.LazySimpleCommand
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance.CreatorFactory
import cn.com.norromex.artstudio.charon.diagram.notation.handler.finder.NodeOwnerFinder
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.FinderWrapper
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.CompartmentMemberSync
import cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node.CompartmentTextCreateAdapter
import cn.com.norromex.artstudio.charon.diagram.notation.onDiagram
import cn.com.norromex.artstudio.charon.diagram.notation.types.CompartmentTypeConstants
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation

import java.util.Optional

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.RequirementDefinition
import org.eclipse.syson.sysml.RequirementUsage
import org.eclipse.syson.sysml.SubjectMembership
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.UseCaseDefinition
import org.eclipse.syson.sysml.UseCaseUsage

/**
 * 在 requirement/use case owner 上创建端口时，若 owner 尚无 subject，则先补建 subject 并同步对应 compartment。
 */
object DirectionalPortSubjectEnsure {

    fun wrap(
        index: ModelIndex,
        diagramId: String,
        operation: CreateNodeOperation,
        portCommand: Optional<Command>,
    ): Optional<Command> {
        // An empty Optional means there is no port to create, so it is passed back as is.
        val portCmd = portCommand.orElse(null) ?: return portCommand

        // The third component of the owner lookup is the semantic element behind the container
        // node.
        val semanticOwner = FinderWrapper(NodeOwnerFinder(index), index)
            .findOwner(operation.containerId, diagramId).component3()
        // Only the four requirement and use case kinds get a subject, and only once; an owner that
        // already has one keeps the plain port command.
        if (!shouldEnsureSubject(semanticOwner) || hasSubject(semanticOwner)) {
            return portCommand
        }

        // If the adapter yields no subject command, the port is still created on its own.
        val subjectCmd = createSubjectCommand(index, diagramId, operation) ?: return portCommand
        val syncCmd = syncSubjectCompartmentCommand(index, semanticOwner)
        return Optional.of(
            CompoundCommand().also {
                // The order matters: the sync needs the subject to exist, and the port follows
                // once the subject compartment is in place.
                it.append(subjectCmd)
                it.append(syncCmd)
                it.append(portCmd)
            },
        )
    }

    private fun shouldEnsureSubject(owner: EObject): Boolean = owner is RequirementUsage ||
        owner is RequirementDefinition ||
        owner is UseCaseUsage ||
        owner is UseCaseDefinition

    private fun hasSubject(owner: EObject): Boolean {
        val namespace = owner as? Namespace ?: return false
        // This compares eClass exactly, so it matches only relationships whose class is
        // SubjectMembership itself.
        return namespace.ownedRelationship.any { it.eClass() == SysmlPackage.eINSTANCE.subjectMembership }
    }

    private fun createSubjectCommand(
        index: ModelIndex,
        diagramId: String,
        operation: CreateNodeOperation,
    ): Command? {
        val creator = CreatorFactory.createCompartmentTextChildCreator("subject_comp")
        val adapter = CompartmentTextCreateAdapter(
            index,
            diagramId,
            creator,
            "subject_comp",
        )
        // The subject label goes into the same container as the port, and the compConstDefine
        // argument selects the subject compartment.
        val subjectOperation = CreateNodeOperation("label:as_label", operation.containerId).apply {
            setArgs(mutableMapOf("compConstDefine" to "subject_comp"))
        }
        return adapter.createCommand(subjectOperation).orElse(null)
    }

    /**
     * Exposes the same sync step publicly, for callers that create the subject by other means.
     */
    fun syncCompartmentCommand(index: ModelIndex, semanticOwner: EObject): Command = syncSubjectCompartmentCommand(index, semanticOwner)

    private fun syncSubjectCompartmentCommand(index: ModelIndex, semanticOwner: EObject): Command = LazySimpleCommand({ semanticOwner }, { root ->
        val owner = root as? Element ?: return@LazySimpleCommand
        val subject = findSubjectUsage(owner) ?: return@LazySimpleCommand
        val compSemanticTypeId = CompartmentTypeConstants.getCompSemanticTypeId("subject_comp") ?: return@LazySimpleCommand
        // Prefers the index's model id and falls back to the element's own id; if neither exists,
        // nothing is synced.
        val ownerSemanticId = index.getModelId(owner) ?: owner.elementId ?: return@LazySimpleCommand
        val notations = index.getNotationsBySemantic(ownerSemanticId)
        // Each UNode for the owner that is not on a tree-view diagram and does not yet show the
        // subject gets its compartment initialised, and that command runs at once inside this one.
        notations.values.asSequence()
            .flatten()
            .filterIsInstance<UNode>()
            .filter { it.onDiagram()?.gModelType != "tree-view" }
            .filter { !hostShowsElement(index, it, subject, compSemanticTypeId) }
            .forEach { host ->
                CompartmentMemberSync.createInitCompartmentWithAllMembersCommand(
                    index,
                    host,
                    "subject_comp",
                    compSemanticTypeId,
                    { subject },
                ).execute()
            }
    })

    // 取 owner 的 SubjectMembership 中第一个非空的 subject 参数。
    internal fun findSubjectUsage(owner: Element): Element? = (owner as? Namespace)?.ownedRelationship?.filterIsInstance<SubjectMembership>()?.firstNotNullOfOrNull { it.ownedSubjectParameter }

    /**
     * Returns true only when the host has the compartment and one of its children's semantic ids
     * matches either of the element's ids; an element with no ids never counts as shown.
     */
    internal fun hostShowsElement(index: ModelIndex, host: UNode, element: Element, compSemanticTypeId: String): Boolean {
        val compartment = CompartmentMemberSync.findCompartmentRecursive(host, compSemanticTypeId) ?: return false
        val ids = setOfNotNull(element.elementId, index.getModelId(element))
        if (ids.isEmpty()) return false
        return compartment.children.any { it.semantic?.elementId in ids }
    }
}
