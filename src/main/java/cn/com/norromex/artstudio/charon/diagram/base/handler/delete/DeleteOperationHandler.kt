/*
 * Builds one command for a diagram delete request, which either removes only the notations or
 * deletes the semantic elements along with their notations. createCommand reads the
 * removeFromDiagram argument, indexes all notations by semantic id once, and then walks the
 * requested ids, appending commands to a single CompoundCommand. While it does so it collects
 * freeform compartments and group containers that may become empty. Semantic targets are gathered
 * into one ReferenceDeleteCommand, followed by text refreshes for the source notations of deleted
 * relationships. Commands that dissolve singleton groups and remove empty freeform compartments
 * are appended after all deletions, so they sit last in the compound.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.delete

import cn.com.norromex.artstudio.charon.common.getValue
import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.URefNode
import cn.com.norromex.artstudio.charon.diagram.notation.command.delete.DeleteNotationCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.delete.DeleteSeparatorNotationCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.delete.NotationsDeleteCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.delete.ReferenceDeleteCommand
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType
import cn.com.norromex.artstudio.charon.diagram.notation.helper.CompartmentHelper
import cn.com.norromex.artstudio.charon.diagram.notation.semanticId
import cn.com.norromex.artstudio.charon.diagram.notation.onNodeContainer
import cn.com.norromex.artstudio.charon.diagram.notation.resolveNotationDeleteOwner
import cn.com.norromex.artstudio.charon.glsp.graph.GBoundsAware
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.delete.util.ExtendedEcoreUtil

import com.google.inject.Inject

import java.util.Optional

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.Subclassification
import org.eclipse.syson.sysml.Subsetting

/**
 * Handles delete operations: either removes notations from the diagram only,
 * or deletes the semantic elements together with their notations.
 */
open class DeleteOperationHandler : BasicOperationHandler<DeleteOperationExtension>() {

    /**
     * Supplies ids for semantic objects and notations; like state, it must be injected before
     * createCommand runs.
     */
    @Inject
    lateinit var idGenerator: IdGenerator

    @Inject
    lateinit var state: ModelState

    /**
     * A lambda rather than a stored value, so each call reads state.modelIndex when it is used;
     * reading state at construction would fail because the lateinit field is not yet injected.
     */
    val index : ()-> ModelIndex = {
        state.modelIndex
    }

    override fun createCommand(operation: DeleteOperationExtension): Optional<Command> {
        val args = operation.args
        // A missing argument, or any value other than a case-insensitive "true", selects the full
        // semantic delete.
        val onlyDeleteNotation = args[REMOVE_FROM_DIAGRAM]?.toBoolean() ?: false
        // Built once before any command is appended, so it reflects the notations as they are
        // before deletion; the delete commands receive it.
        val notationsBySemantic = buildNotationsIndex()

        val compoundCommand = CompoundCommand()
        // Sets, so a compartment or group reached from several deleted elements is cleaned up only
        // once.
        val freeformCleanupTargets = mutableSetOf<UContainable>()
        val groupsToDissolve = mutableSetOf<UGraphElement>()

        if (onlyDeleteNotation) {
            // Delete the given notations only, not the semantic models
            operation.elementIds.forEach { elementId ->
                val notation = index().getNotation(elementId, UGraphElement::class.java).getOrNull()
                // When the id is not a notation, it is treated as a semantic id and every notation
                // showing that element is removed.
                if (notation != null) {
                    trackFreeformCleanupTarget(notation, freeformCleanupTargets)
                    // A reference node is removed from its owner here and then still goes through
                    // the group or createDeleteCommand branch below, so it can get two commands.
                    if (notation is URefNode) {
                        compoundCommand.append(DeleteNotationCommand(notation.owner, notation))
                    }
                    // Check if this is a group container deletion
                    if (notation.gModelType == "node:as_group" || notation.owner?.gModelType == "node:as_group") {
                        // This covers both a group container itself and a direct child of one.
                        compoundCommand.append(handleGroupContainerDeletion(notation, onlyDeleteNotation, notationsBySemantic))
                    } else {
                        // onlyDeleteNotation is true on this path, so createDeleteCommand appends
                        // a NotationsDeleteCommand and leaves the semantic element in place.
                        createDeleteCommand(notation, compoundCommand, onlyDeleteNotation, notationsBySemantic)
                    }
                } else {
                    cleanupNotations(elementId, compoundCommand, freeformCleanupTargets)
                }
            }
        } else {
            // Delete the semantic models
            val semanticTargets: MutableList<EObject> = arrayListOf()
            // Each id is looked up first as a semantic model and only then as a notation.
            operation.elementIds.forEach { elementId ->
                val semantic = index().getModel(elementId).orElse(null)
                if (semantic != null) {
                    semanticTargets.add(semantic)
                    // No command is appended here; instead the element's notations are recorded so
                    // their freeform compartments and groups can be cleaned up after the delete.
                    val semanticId = idGenerator.getOrCreateId(semantic)
                    val relatedNotations = notationsBySemantic[semanticId].orEmpty()
                    freeformCleanupTargets += relatedNotations.filterIsInstance<UContainable>()
                    relatedNotations.forEach { trackGroupForDissolve(it, groupsToDissolve) }
                } else {
                    // No semantic model with this id: treat it as a notation id
                    val notation = index().getNotation(elementId, UGraphElement::class.java).getOrNull()
                    if (notation != null) {
                        trackFreeformCleanupTarget(notation, freeformCleanupTargets)
                        if (notation is URefNode) {
                            // A reference node is removed from its owner
                            compoundCommand.append(DeleteNotationCommand(notation.owner, notation))
                        }
                        if (notation.gModelType == "node:as_group" || notation.owner?.gModelType == "node:as_group") {
                            compoundCommand.append(handleGroupContainerDeletion(notation, onlyDeleteNotation, notationsBySemantic))
                        } else {
                            // The semantic model of the notation is deleted with the other semantic targets
                            val nestedSemantic = notation.semanticId?.let { index().getModel(it).getOrNull() }
                            // Deferring to semanticTargets lets all semantic deletions share one
                            // ReferenceDeleteCommand instead of one per id.
                            if (nestedSemantic != null) {
                                semanticTargets.add(nestedSemantic)
                                trackGroupForDissolve(notation, groupsToDissolve)
                            } else {
                                // Notation without semantic model: delete the notation only
                                compoundCommand.append(NotationsDeleteCommand(state.model, index(), notation, null, idGenerator))
                                // The owning group is still tracked, so removing this notation can
                                // dissolve a group that is left with one child.
                                trackGroupForDissolve(notation, groupsToDissolve)
                            }
                        }
                    } else {
                        cleanupNotations(elementId, compoundCommand, freeformCleanupTargets)
                    }
                }
            }
            // All targets go into one command, and each relationship target of a handled kind then
            // refreshes the text of its source element's notations.
            if (semanticTargets.isNotEmpty()) {
                compoundCommand.append(ReferenceDeleteCommand(state.model, index(), semanticTargets, idGenerator, notationsBySemantic))
                semanticTargets.forEach { appendSourceNodeTextRefreshAfterSemanticRelationshipDelete(it, compoundCommand) }
            }
        }

        // In notation-only mode this set stays empty, because the group branch appends its own
        // dissolve commands.
        appendDissolveSingletonGroupCommands(groupsToDissolve, compoundCommand)
        appendRemoveEmptyFreeformCompartmentCommands(freeformCleanupTargets, compoundCommand)
        // An empty compound, for example when no id matches a model or notation, yields an empty
        // Optional.
        return if (compoundCommand.isEmpty) {
            Optional.empty<Command>()
        } else {
            Optional.of <Command>(compoundCommand)
        }
    }

    /**
     * Notations without a semantic id are dropped, and one element shown twice maps to a list of
     * two notations under its id.
     */
    protected fun buildNotationsIndex(): Map<String, List<UGraphElement>> {
        return index().getNotations()
            .asSequence()
            .filterIsInstance<UGraphElement>()
            .mapNotNull { notation ->
                val semanticId = notation.semanticId
                semanticId?.let { it to notation }
            }
            .groupBy({ it.first }, { it.second })
    }

    /**
     * Deletes all notations whose semantic id is the given element id.
     */
    protected fun cleanupNotations(elementId: String, compoundCommand: CompoundCommand, freeformCleanupTargets: MutableSet<UContainable>? = null) {
        // Scans every notation in the index, deletes each match from the owner that
        // resolveNotationDeleteOwner picks, and when onNodeContainer finds a container also
        // appends a DeleteSeparatorNotationCommand for it.
        index().getNotations().asSequence()
            .filterIsInstance<UGraphElement>()
            .filter { elementId == it.semanticId }
            .toList()
            .forEach { notation ->
                trackFreeformCleanupTarget(notation, freeformCleanupTargets)
                compoundCommand.append(DeleteNotationCommand(notation.resolveNotationDeleteOwner(), notation))
                val container = notation.onNodeContainer()
                if (container != null) {
                    compoundCommand.append(DeleteSeparatorNotationCommand(container))
                }
            }
    }

    /**
     * Only containables whose owner has notationType "TFreeformCompartment" are recorded; with a
     * null set, the default in cleanupNotations, nothing is recorded.
     */
    private fun trackFreeformCleanupTarget(notation: UGraphElement, freeformCleanupTargets: MutableSet<UContainable>?) {
        if (notation is UContainable && notation.owner?.notationType == "TFreeformCompartment") {
            freeformCleanupTargets?.add(notation)
        }
    }

    private fun appendRemoveEmptyFreeformCompartmentCommands(
        notations: Collection<UContainable>,
        compoundCommand: CompoundCommand,
    ) {
        // Pairs each tracked notation with the container of its freeform compartment and skips it
        // when the owner is not freeform, the container is not a "TContainerNode", or the
        // container is a swimlane.
        notations.mapNotNull { notation ->
            val freeform = notation.owner ?: return@mapNotNull null
            if (freeform.notationType != "TFreeformCompartment") {
                return@mapNotNull null
            }
            val container = freeform.owner ?: return@mapNotNull null
            if (container.notationType != "TContainerNode" || CompartmentHelper.isSwimlaneContainer(container)) {
                return@mapNotNull null
            }
            // distinctBy on the compartment then merges two deleted children of the same
            // compartment into one command.
            container to (freeform as UCompartment)
        }.distinctBy { (_, freeform) -> freeform }
            .forEach { (container, freeform) ->
                compoundCommand.append(SimpleCommand(container) {
                    // The compartment is removed only if it is still attached and has no children
                    // left, so a compartment that keeps a sibling survives.
                    if (freeform.eResource() != null && freeform.eContainer() != null && freeform.children.isEmpty()) {
                        CompartmentHelper.removeEmptyFreeformIfNeeded(freeform)
                    }
                })
            }
    }

    /**
     * A single-element form of the semantic delete, including the relationship text refresh; it is
     * open so subclasses can replace it.
     */
    protected open fun createReferenceDeleteCommand(semantic: EObject, compoundCommand: CompoundCommand, notationsBySemantic: Map<String, List<UGraphElement>>? = null) {
        compoundCommand.append(ReferenceDeleteCommand(state.model, index(), semantic, idGenerator, notationsBySemantic))
        appendSourceNodeTextRefreshAfterSemanticRelationshipDelete(semantic, compoundCommand)
    }

    /**
     * Four outcomes: semantic found in notation-only mode gives NotationsDeleteCommand with the
     * semantic; semantic found in full mode gives ReferenceDeleteCommand plus an edge source
     * refresh; no semantic gives NotationsDeleteCommand with null; a null notation appends
     * nothing.
     */
    protected open fun createDeleteCommand(notation: UGraphElement?, compoundCommand: CompoundCommand, onlyDeleteNotation: Boolean = false, notationsBySemantic: Map<String, List<UGraphElement>>? = null) {
        val semantic = notation?.let { it.semanticId }?.let { index().getModel(it).getOrNull() }
        if (semantic != null) {
            if (onlyDeleteNotation) {
                compoundCommand.append(NotationsDeleteCommand(state.model, index(), notation, semantic, idGenerator))
            } else {
                compoundCommand.append(ReferenceDeleteCommand(state.model, index(), semantic, idGenerator, notationsBySemantic))
                appendSourceNodeTextRefreshAfterEdgeDelete(notation, semantic, compoundCommand)
            }
        } else if (notation != null) {
            compoundCommand.append(NotationsDeleteCommand(state.model, index(), notation, semantic, idGenerator))
        }
    }

    private fun appendSourceNodeTextRefreshAfterEdgeDelete(
        notation: UGraphElement?,
        semantic: EObject,
        compoundCommand: CompoundCommand,
    ) {
        // Only edges with a source are handled; the source notation id comes from the index, or a
        // generated id when the index has none.
        val edge = notation as? UEdge ?: return
        val sourceNode = edge.source ?: return
        val sourceNotationId = index().getNotationId(sourceNode) ?: idGenerator.getOrCreateId(sourceNode)
        // Picks the source side of the relationship; any other semantic type returns without a
        // command.
        val sourceSemanticElement = when (semantic) {
            is Subsetting -> semantic.subsettingFeature
            is Subclassification -> semantic.subclassifier
            is Redefinition -> semantic.redefiningFeature
            is FeatureTyping -> semantic.typedFeature
            else -> null
        } ?: return

        // Refreshes only the one source node attached to the deleted edge.
        compoundCommand.append(
            NotationDisplayService.updateCommand(state, sourceNotationId, sourceSemanticElement, UpdateType.UPDATE_TEXT),
        )
    }

    private fun appendSourceNodeTextRefreshAfterSemanticRelationshipDelete(
        semantic: EObject,
        compoundCommand: CompoundCommand,
    ) {
        // Maps the relationship to its source side in the same way, but refreshes every notation
        // of that element, not just one edge end.
        val sourceSemanticElement = when (semantic) {
            is Redefinition -> semantic.redefiningFeature
            is Subsetting -> semantic.subsettingFeature
            is Subclassification -> semantic.subclassifier
            is FeatureTyping -> semantic.typedFeature
            else -> null
        } ?: return

        // Notations the index has no id for are skipped.
        val sourceSemanticId = idGenerator.getOrCreateId(sourceSemanticElement)
        index().getNotationsBySemantic(sourceSemanticId)
            .values
            .flatten()
            .forEach { notation ->
                val notationId = index().getNotationId(notation) ?: return@forEach
                compoundCommand.append(
                    NotationDisplayService.updateCommand(state, notationId, sourceSemanticElement, UpdateType.UPDATE_TEXT),
                )
            }
    }

    /**
     * Handle deletion of group containers and of elements inside group containers.
     * A group container left with at most one element is dissolved.
     */
    protected fun handleGroupContainerDeletion(notation: UGraphElement, onlyDeleteNotation: Boolean = false, notationsBySemantic: Map<String, List<UGraphElement>>? = null): Command? {
        // Simple approach: check if this is a group container type or belongs to a group container
        val isGroupContainer = notation.gModelType == "node:as_group"
        // A container is deleted whole; a notation inside one is deleted and may dissolve its
        // group; anything else returns null.
        if (isGroupContainer) {
            return deleteGroupContainer(notation, onlyDeleteNotation, notationsBySemantic)
        }

        // If not a group container, check if the owning group container has to be dissolved
        val isInGroupContainer = notation.owner?.gModelType == "node:as_group"
        // The owner is cast to UGraphElement because its gModelType has just been checked.
        if (isInGroupContainer) {
            return checkAndDeleteGroupContainer(notation, notation.owner as UGraphElement, onlyDeleteNotation, notationsBySemantic)
        }

        return null
    }

    /**
     * Delete a group container from the viewpoint together with all of its children
     */
    private fun deleteGroupContainer(groupContainer: UGraphElement, onlyDeleteNotation: Boolean = false, notationsBySemantic: Map<String, List<UGraphElement>>? = null): Command {
        val cpCommand = CompoundCommand()

        // The container is removed with the viewpoint as its owner.
        val viewpoint = state.viewpoint as EObject
        // Remove the group container from the viewpoint
        cpCommand.append(DeleteNotationCommand(viewpoint, groupContainer))

        // Delete all children of the group container plus their semantic model if and only if mandated
        for (child in groupContainer.children) {
            // Each child goes through createDeleteCommand, so in full mode the children's semantic
            // elements are deleted as well as their notations.
            val childNotation = child as UContainable
            createDeleteCommand(childNotation as UGraphElement, cpCommand, onlyDeleteNotation, notationsBySemantic)
        }

        return cpCommand
    }

    /**
     * Delete the notation and dissolve its group container once it holds at most one element
     */
    private fun checkAndDeleteGroupContainer(notation: UGraphElement, groupContainer: UGraphElement, onlyDeleteNotation: Boolean = false, notationsBySemantic: Map<String, List<UGraphElement>>? = null): Command {
        val cpCommand = CompoundCommand()

        // Delete the specific notation that triggered this check
        createDeleteCommand(notation, cpCommand, onlyDeleteNotation, notationsBySemantic)

        // The dissolve check comes after the delete inside the same compound, so it sees the group
        // without the deleted notation.
        appendDissolveSingletonGroupCommands(listOf(groupContainer), cpCommand)

        return cpCommand
    }

    /**
     * Records the owner only when it is a group container; notations that are not containables or
     * have no owner are ignored.
     */
    protected fun trackGroupForDissolve(notation: UGraphElement?, groups: MutableSet<UGraphElement>) {
        val containable = notation as? UContainable ?: return
        val owner = containable.owner ?: return
        if (owner.gModelType == "node:as_group" && owner is UGraphElement) {
            groups.add(owner)
        }
    }

    /**
     * For each distinct group: skip it if it is detached or still holds two or more children; move
     * a single remaining child to the group's owner; then delete the group. For example, a group
     * holding A and B that loses B ends with A moved up and the group deleted, and an empty group
     * is simply deleted.
     */
    protected fun appendDissolveSingletonGroupCommands(groups: Collection<UGraphElement>, compoundCommand: CompoundCommand) {
        groups.distinct().forEach { groupContainer ->
            compoundCommand.append(SimpleCommand(groupContainer) {
                if (groupContainer.eResource() == null || groupContainer.eContainer() == null) {
                    return@SimpleCommand
                }
                val children = groupContainer.children
                if (children.size > 1) {
                    return@SimpleCommand
                }
                val originalOwner = groupContainer.owner
                if (children.isNotEmpty()) {
                    val sibling = children[0] as UContainable
                    // The child is moved only when it is attached and the group has an owner;
                    // otherwise it is deleted along with the group.
                    if (sibling.eResource() != null && originalOwner != null) {
                        changeNotationOwner(sibling, originalOwner)
                    }
                }
                ExtendedEcoreUtil.delete(groupContainer, true)
            })
        }
    }

    private fun changeNotationOwner(notation: UContainable, newOwner: UContainable) {
        val oldOwner = notation.owner
        // Positions come from the graph models found by each notation's id, because a child's
        // position is relative to its owner.
        val childGModel = index().getGModel(idGenerator.getOrCreateId(notation))
        val groupGModel = oldOwner?.let { index().getGModel(idGenerator.getOrCreateId(it)) }
        if (notation is UNode && childGModel is GBoundsAware) {
            // The child position is relative to the old owner; add the owner position to keep its place
            val childPos = childGModel.position
            // The group position comes from its graph model when that is bounds-aware, and
            // otherwise from the old owner's own node position; for example, a group at (100, 50)
            // and a child at (10, 20) give (110, 70).
            val groupPos = (groupGModel as? GBoundsAware)?.position ?: (oldOwner as? UNode)?.position
            if (childPos != null && groupPos != null) {
                notation.position = GraphUtil.point(groupPos.x + childPos.x, groupPos.y + childPos.y)
            }
        }
        // Both the new owner's children list and the notation's owner field are set.
        newOwner.children.add(notation)
        notation.owner = newOwner
    }

    companion object {
        /**
         * The operation argument key that selects notation-only deletion.
         */
        const val REMOVE_FROM_DIAGRAM = "removeFromDiagram"
    }

}
