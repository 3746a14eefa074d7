/*
 * Builds the EMF command that moves one end of a diagram edge to a different node, and keeps the
 * model element behind the edge consistent with the move. createCommand works out which end
 * changed and which view it leaves. It then builds one sub-command for every view of the same
 * model element, so all diagrams that show that element follow the change. createReconnectCommand
 * chooses the semantic update from the edge's model type. SysML specializations, connector ends,
 * dependencies and plain feature memberships get dedicated builders, which edit ownership or
 * reference subsettings. UML edges get generic EMF set, add and remove commands chosen through
 * getFeature. Each builder returns a compound command that applies the semantic change before it
 * sets the notation end.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.NotationDisplayService
import cn.com.norromex.artstudio.charon.diagram.notation.command.update.UpdateType
import cn.com.norromex.artstudio.charon.diagram.notation.semanticIdNotNull
import cn.com.norromex.artstudio.charon.diagram.notation.state.BaseIndexHelper
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import cn.com.norromex.artstudio.charon.glsp.server.operations.ReconnectEdgeOperation
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand
import cn.com.norromex.artstudio.charon.uml.base.define.setupReferenceSubsetting

import com.google.inject.Inject

import java.util.Optional

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.common.command.Command
import org.eclipse.emf.common.command.CompoundCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.EStructuralFeature
import org.eclipse.emf.edit.command.AddCommand
import org.eclipse.emf.edit.command.RemoveCommand
import org.eclipse.emf.edit.command.SetCommand
import org.eclipse.emf.edit.domain.EditingDomain
import org.eclipse.syson.sysml.ActorMembership
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.ReferenceSubsetting
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.StakeholderMembership
import org.eclipse.syson.sysml.StateSubactionMembership
import org.eclipse.syson.sysml.Subclassification
import org.eclipse.syson.sysml.SubjectMembership
import org.eclipse.syson.sysml.Subsetting
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.TransitionFeatureMembership
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.syson.sysml.Type
import org.eclipse.uml2.uml.ActivityEdge
import org.eclipse.uml2.uml.Artifact
import org.eclipse.uml2.uml.Association
import org.eclipse.uml2.uml.Connector
import org.eclipse.uml2.uml.DataType
import org.eclipse.uml2.uml.Dependency
import org.eclipse.uml2.uml.ElementImport
import org.eclipse.uml2.uml.Generalization
import org.eclipse.uml2.uml.Interface
import org.eclipse.uml2.uml.InterfaceRealization
import org.eclipse.uml2.uml.PackageImport
import org.eclipse.uml2.uml.PackageMerge
import org.eclipse.uml2.uml.ProfileApplication
import org.eclipse.uml2.uml.Property
import org.eclipse.uml2.uml.Signal
import org.eclipse.uml2.uml.Transition
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.Usage

/**
 * Operation handler for ReconnectEdgeOperation. The three injected fields must be populated before
 * createCommand runs. Every EMF command built here goes through the injected editing domain and
 * looks elements up through the model state's index.
 */
class OverrideReconnectEdgeOperationHandler : BasicOperationHandler<ReconnectEdgeOperation>() {

    /**
     * Editing domain passed to every AddCommand, RemoveCommand and SetCommand created by this
     * handler.
     */
    @Inject
    lateinit var editingDomain: EditingDomain

    /**
     * Source of the model index, which resolves ids to notation views and to semantic elements.
     */
    @Inject
    lateinit var state: ModelState

    /**
     * Maps between notation objects and their string ids. The ids are compared with the ids
     * carried by the operation.
     */
    @Inject
    lateinit var idGenerator: IdGenerator

    /**
     * Handles at most one end per call. The source is checked first, so when both ends differ from
     * the current ones, only the source is reconnected. An empty compound command is returned when
     * the edge's model element or the old end can't be resolved, or when neither end changed.
     */
    override fun createCommand(operation: ReconnectEdgeOperation): Optional<Command> {
        val compoundCommand = CompoundCommand()
        val index = state.modelIndex

        val edgeElementId = operation.edgeElementId
        // The edge view must exist in the index. A missing id fails here on the non-null assertion
        // instead of producing an empty command.
        val edgeNotation = index.getNotation(edgeElementId, UEdge::class.java).getOrNull()!!

        val edgeSemanticId = edgeNotation.semanticIdNotNull
        // A notation whose semantic element is gone yields an empty compound command, not an empty
        // Optional.
        val edgeSemanticOrNull = index.getModel(edgeSemanticId).getOrNull() as EObject? ?: return Optional.of(compoundCommand)

        val oldSourceNotation = edgeNotation.source
        val newSourceElementId = operation.sourceElementId
        // Non-null only when the requested source id differs from the current source's id and
        // resolves to a view. Requesting the current source id yields null.
        val newSourceNotation = getNotation(oldSourceNotation, newSourceElementId)

        val oldTargetNotation = edgeNotation.target
        val newTargetElementId = operation.targetElementId
        val newTargetNotation = getNotation(oldTargetNotation, newTargetElementId)

        // Find the old view to replace
        val oldNotation = getOldNotation(edgeNotation, operation) ?: return Optional.of(compoundCommand)
        // The old end is resolved through its notation id. The get() below assumes a semantic
        // element is indexed for that view.
        val id = idGenerator.getOrCreateId(oldNotation)
        val oldSemanticElement = index.getModelByNotation(id).get() as EObject

        // All views of the edge's model element, grouped by the index helper. Every edge view
        // found here receives its own reconnect command.
        val edgeNotationMap = BaseIndexHelper(index).getViewNotationMapBySemanticElement(edgeSemanticOrNull)

        if (newSourceNotation != null) {
            // Modify source
            val newSourceSemanticElementId = operation.sourceElementId
            // The operation's source id is a notation id, so the new end's model element is found
            // through getModelByNotation. The resulting map lists every view of that element, from
            // which a matching view is chosen for each edge copy.
            val newSourceSemanticOrNull = index.getModelByNotation(newSourceSemanticElementId).get() as EObject
            val map = BaseIndexHelper(index).getViewNotationMapBySemanticElement(newSourceSemanticOrNull)
            return createReconnectCommands(
                edgeNotationMap,
                map,
                oldSemanticElement,
                edgeSemanticOrNull,
                NotationPackage.Literals.UEDGE__SOURCE,
                compoundCommand,
                operation.sourceElementId
            )
        } else if (newTargetNotation != null) {
            // Modify target
            val newTargetSemanticElementId = operation.targetElementId
            // Mirrors the source branch, except that the edge's target feature and the requested
            // target id are passed on.
            val newTargetSemanticOrNull = index.getModelByNotation(newTargetSemanticElementId).get() as EObject
            val map = BaseIndexHelper(index).getViewNotationMapBySemanticElement(newTargetSemanticOrNull)
            return createReconnectCommands(
                edgeNotationMap,
                map,
                oldSemanticElement,
                edgeSemanticOrNull,
                NotationPackage.Literals.UEDGE__TARGET,
                compoundCommand,
                operation.targetElementId
            )
        }

        // Reached only when neither end resolves to a new view, such as a reconnect onto the same
        // node.
        return Optional.of(compoundCommand)
    }

    /**
     * Appends one reconnect command for every edge view of the semantic edge to the shared
     * compound command, and returns that compound. Edge views for which no candidate end view
     * exists, or whose builder yields nothing, are skipped.
     */
    private fun createReconnectCommands(
        edgeNotationMap: Map<UContainable, List<UContainable>>,
        newNotationMap: Map<UContainable, List<UContainable>>,
        oldSemanticElement: EObject,
        edgeSemanticOrNull: EObject,
        feature: EStructuralFeature,
        compoundCommand: CompoundCommand,
        preferredNotationId: String
    ): Optional<Command> {
        // Reconnects one edge view to the new end view, preferring the requested notation id
        val commandStrategy: (UEdge) -> Command? = { edge ->
            val candidates = newNotationMap.values.flatten().filterIsInstance<UGraphElement>()
            val newNotation = candidates.firstOrNull { idGenerator.getOrCreateId(it) == preferredNotationId }
                ?: candidates.firstOrNull()
            newNotation?.let {
                // Example: the requested notation id matches the view on the current diagram, so
                // that view is used. Copies of the edge on other diagrams, where that id doesn't
                // occur, fall back to the first view of the new end element.
                createReconnectCommand(it, oldSemanticElement, edgeSemanticOrNull, edge, feature).getOrNull()
            }
        }
        // Only UEdge entries of the map are reconnected. Other view kinds grouped under the same
        // semantic element are ignored.
        edgeNotationMap.values
            .flatten()
            .filterIsInstance<UEdge>()
            .mapNotNull {
                commandStrategy(it)
            }
            .forEach {
                compoundCommand.append(it)
            }
        // Always present, even when nothing was appended.
        return Optional.of(compoundCommand)
    }

    /**
     * Returns the pair of UML features for the edge's source and target. Branch order matters:
     * InterfaceRealization and Usage are both Dependency subclasses in UML2, so
     * InterfaceRealization must be tested before the Dependency branch. Any type not listed falls
     * back to DirectedRelationship source and target.
     */
    fun getFeature(eObject: EObject): Pair<EStructuralFeature, EStructuralFeature> = when {
        eObject is ActivityEdge -> Pair(UMLPackage.Literals.ACTIVITY_EDGE__SOURCE, UMLPackage.Literals.ACTIVITY_EDGE__TARGET)
        eObject is Transition -> Pair(UMLPackage.Literals.TRANSITION__SOURCE, UMLPackage.Literals.TRANSITION__TARGET)
        // A Connector's ends both map to the role feature, which is later set on a ConnectorEnd,
        // not on the connector itself.
        eObject is Connector -> Pair(UMLPackage.Literals.CONNECTOR_END__ROLE, UMLPackage.Literals.CONNECTOR_END__ROLE)
        eObject is InterfaceRealization -> Pair(
            UMLPackage.Literals.INTERFACE_REALIZATION__IMPLEMENTING_CLASSIFIER,
            UMLPackage.Literals.INTERFACE_REALIZATION__CONTRACT
        )

        eObject is Usage || eObject is Dependency -> Pair(
            UMLPackage.Literals.DEPENDENCY__CLIENT,
            UMLPackage.Literals.DEPENDENCY__SUPPLIER
        )

        eObject is Generalization -> Pair(
            UMLPackage.Literals.GENERALIZATION__SPECIFIC,
            UMLPackage.Literals.GENERALIZATION__GENERAL
        )

        eObject is PackageMerge -> Pair(
            UMLPackage.Literals.PACKAGE_MERGE__RECEIVING_PACKAGE,
            UMLPackage.Literals.PACKAGE_MERGE__MERGED_PACKAGE
        )

        eObject is ElementImport -> Pair(
            UMLPackage.Literals.ELEMENT_IMPORT__IMPORTING_NAMESPACE,
            UMLPackage.Literals.ELEMENT_IMPORT__IMPORTED_ELEMENT
        )

        eObject is ProfileApplication -> Pair(
            UMLPackage.Literals.PROFILE_APPLICATION__APPLYING_PACKAGE,
            UMLPackage.Literals.PROFILE_APPLICATION__APPLIED_PROFILE
        )

        eObject is PackageImport -> Pair(
            UMLPackage.Literals.PACKAGE_IMPORT__IMPORTING_NAMESPACE,
            UMLPackage.Literals.PACKAGE_IMPORT__IMPORTED_PACKAGE
        )

        else -> Pair(
            UMLPackage.Literals.DIRECTED_RELATIONSHIP__SOURCE,
            UMLPackage.Literals.DIRECTED_RELATIONSHIP__TARGET
        )
    }

    /**
     * Looks up the view registered under the given notation's own id. That view is kept only if
     * its id differs from notationId, and then the view registered under notationId is returned.
     * The result is null when the ids are equal or when either lookup fails, because Optional.map
     * turns a null result into empty.
     */
    fun getNotation(
        notation: UGraphElement,
        notationId: String
    ): UGraphElement? {
        val index = state.modelIndex
        // getOrCreateId is used instead of a plain read, so a notation without an id receives one
        // here.
        val id = idGenerator.getOrCreateId(notation)
        return index.getNotation(id, UGraphElement::class.java)
            .filter {
                idGenerator.getOrCreateId(it) != notationId
            }
            .map {
                index.getNotation(notationId, UGraphElement::class.java).getOrNull()
            }
            .orElse(null)
    }

    /**
     * Example: the edge runs S→T and the request is source N, target T. S's id isn't in {N, T}, so
     * S is the old end. When both current ends are in the set, the result is null and
     * createCommand returns an empty command.
     */
    private fun getOldNotation(
        edgeNotation: UEdge,
        operation: ReconnectEdgeOperation,
    ): UGraphElement? {
        // The old end is the one whose id is not among the requested source/target ids
        val changeSet = setOf(operation.sourceElementId, operation.targetElementId)
        val oldSourceNotation = edgeNotation.source.takeIf {
            !changeSet.contains(idGenerator.getOrCreateId(it))
        }
        // The source is preferred. The target is considered only when the source id appears in the
        // request.
        return oldSourceNotation
            ?: run { edgeNotation.target.takeIf { !changeSet.contains(idGenerator.getOrCreateId(it)) } }
    }

    /**
     * Picks the semantic update from the edge's model type and pairs it with setting the notation
     * end. The SysML specialization case returns even when its builder yields nothing, so
     * specializations never reach the generic UML path. The other SysML builders return null to
     * pass the call on to the next case.
     */
    fun createReconnectCommand(
        newNotation: UGraphElement,
        oldSemantic: EObject,
        semanticEdge: EObject,
        notationEdge: UEdge,
        notationFeature: EStructuralFeature
    ): Optional<Command> {
        val modelIndex = state.modelIndex

        val newSourceSemanticId = newNotation.semanticIdNotNull
        // May be null when the new view has no indexed element. Each SysML builder then returns
        // null, and the generic path receives the null value.
        val newRightSemanticOrNull = modelIndex.getModel(newSourceSemanticId).getOrNull() as EObject?

        if (isSysmlSpecialization(semanticEdge)) {
            // In SysML, Redefinition and ReferenceSubsetting are Subsetting subclasses, so they
            // are handled here as well.
            val command = createSysmlSpecializationReconnectCommand(
                newNotation,
                oldSemantic,
                semanticEdge,
                notationEdge,
                notationFeature,
                newRightSemanticOrNull
            )
            // A null builder result, for example an incompatible new end type, becomes an empty
            // Optional for this edge view. createReconnectCommands then skips that view.
            return command?.let { Optional.of(it) } ?: Optional.empty()
        }

        // SysML edges with end feature memberships: retarget the end's reference subsetting
        createSysmlConnectorEndReconnectCommand(
            newNotation,
            oldSemantic,
            semanticEdge,
            notationEdge,
            notationFeature,
            newRightSemanticOrNull
        )?.let { return Optional.of(it) }

        // SysML dependency: replace the matching client/supplier end
        createSysmlDependencyReconnectCommand(
            newNotation,
            oldSemantic,
            semanticEdge,
            notationEdge,
            notationFeature,
            newRightSemanticOrNull
        )?.let { return Optional.of(it) }

        // SysML feature membership: move the membership owner or swap the member feature
        createSysmlFeatureMembershipReconnectCommand(
            newNotation,
            oldSemantic,
            semanticEdge,
            notationEdge,
            notationFeature,
            newRightSemanticOrNull
        )?.let { return Optional.of(it) }

        // UEDGE__SOURCE selects the first feature of getFeature's pair, and any other notation
        // feature selects the second.
        val semanticFeature = if (notationFeature == NotationPackage.Literals.UEDGE__SOURCE) getFeature(
            semanticEdge
        ).first else getFeature(semanticEdge).second

        // Many-valued ends remove the old element and insert the new one at index 0. Single-valued
        // ends are replaced with SetCommand.
        val semanticCommand = if (semanticFeature.isMany) {
            val sourceCommand = RemoveCommand.create(editingDomain, semanticEdge, semanticFeature, oldSemantic)
            val targetCommand = AddCommand.create(
                editingDomain, semanticEdge, semanticFeature,
                newRightSemanticOrNull, 0
            )
            CompoundCommand(listOf(sourceCommand, targetCommand))
        } else if (semanticEdge is Connector) {
            // The ConnectorEnd whose role is the old element is the object being set. The role
            // feature from getFeature applies to that end, not to the Connector.
            SetCommand.create(
                editingDomain, semanticEdge.ends.firstOrNull { it.role == oldSemantic },
                semanticFeature, newRightSemanticOrNull
            )
        } else if (semanticEdge is InterfaceRealization) {
            // An InterfaceRealization also lists its ends in the Dependency client or supplier
            // lists. The old end is removed there before the implementing classifier or the
            // contract is set.
            val removeCommand = if (notationFeature == NotationPackage.Literals.UEDGE__SOURCE) {
                RemoveCommand.create(editingDomain, semanticEdge, UMLPackage.Literals.DEPENDENCY__CLIENT, oldSemantic)
            } else {
                RemoveCommand.create(editingDomain, semanticEdge, UMLPackage.Literals.DEPENDENCY__SUPPLIER, oldSemantic)
            }
            val sourceCommand = SetCommand.create(editingDomain, semanticEdge, semanticFeature, newRightSemanticOrNull)
            CompoundCommand(listOf(removeCommand, sourceCommand))
        } else {
            SetCommand.create(editingDomain, semanticEdge, semanticFeature, newRightSemanticOrNull)
        }

        // Sets the edge view's source or target to the chosen view of the new end.
        val notationCommand = SetCommand.create(editingDomain, notationEdge, notationFeature, newNotation)
        // The semantic change runs first, then the notation end change
        val newCommand = object : CompoundCommand() {
            // getAffectedObjects is the EMF Command hook reporting which objects a command
            // changed. Here it reports the semantic edge and the edge view.
            override fun getAffectedObjects(): Collection<*> = listOf(semanticEdge, notationEdge)
        }
        // The semantic update is appended before the notation update, so it executes first.
        newCommand.append(semanticCommand)
        newCommand.append(notationCommand)
        return Optional.of(newCommand)
    }

    /**
     * Handles SysML elements whose ends are EndFeatureMemberships, such as connections or a
     * transition's succession. The new end must be a Feature. The end's reference subsetting is
     * then pointed at it while the end feature itself is kept.
     */
    private fun createSysmlConnectorEndReconnectCommand(
        newNotation: UGraphElement,
        oldSemanticElement: EObject,
        semanticEdge: EObject,
        notationEdge: UEdge,
        notationFeature: EStructuralFeature,
        newRightSemanticOrNull: EObject?,
    ): Command? {
        val newRightSemantic = newRightSemanticOrNull as? Feature ?: return null

        // Null when the edge has no EndFeatureMembership, which passes the call on to the
        // dependency and membership builders.
        val endOwner = resolveSysmlEndOwner(semanticEdge) ?: return null
        val isSourceEdge = notationFeature == NotationPackage.Literals.UEDGE__SOURCE
        // Source maps to the first end membership and target to the second. These positions are
        // used only when no end references the old element.
        val endIndex = if (isSourceEdge) 0 else 1

        val refSubsetting = findEndReferenceSubsetting(endOwner, oldSemanticElement, endIndex)
            ?: return null

        // setupReferenceSubsetting is applied when the command executes, not while it is being
        // built.
        val semanticCommand = SimpleCommand(refSubsetting) {
            (it as? ReferenceSubsetting)?.let { subsetting -> setupReferenceSubsetting(subsetting, newRightSemantic) }
        }
        val notationCommand = SetCommand.create(editingDomain, notationEdge, notationFeature, newNotation)
        val newCommand = object : CompoundCommand() {
            // The reference subsetting is reported as well, because it is the object actually
            // changed.
            override fun getAffectedObjects(): Collection<*> = listOf(semanticEdge, notationEdge, refSubsetting)
        }
        newCommand.append(semanticCommand)
        newCommand.append(notationCommand)
        return newCommand
    }

    /**
     * A TransitionUsage is represented by its succession. runCatching turns an exception from that
     * getter into null, which skips the connector-end path.
     */
    private fun resolveSysmlEndOwner(semanticEdge: EObject): Element? {
        val owner = when (semanticEdge) {
            is TransitionUsage -> runCatching { semanticEdge.succession }.getOrNull() as? Element
            is Element -> semanticEdge
            else -> null
        }
        return owner?.takeIf { hasEndFeatureMemberships(it) }
    }

    /**
     * True if any owned relationship is an EndFeatureMembership.
     */
    private fun hasEndFeatureMemberships(element: Element): Boolean =
        element.ownedRelationship.any { it is EndFeatureMembership }

    /**
     * First looks for an end whose reference subsetting resolves to the old element. Only when
     * none matches does it fall back to the end at endIndex. Example: two ends, neither
     * referencing the old element, and a source reconnect give the first end's subsetting.
     */
    private fun findEndReferenceSubsetting(
        endOwner: Element,
        oldSemanticElement: EObject,
        endIndex: Int,
    ): ReferenceSubsetting? {
        val endMembers = endOwner.ownedRelationship.filterIsInstance<EndFeatureMembership>()
        if (endMembers.isEmpty()) return null

        for (membership in endMembers) {
            // Ends without a reference subsetting are skipped, not treated as failures.
            val refSubsetting = membershipReferenceSubsetting(membership) ?: continue
            if (endResolvesTo(refSubsetting, oldSemanticElement)) {
                return refSubsetting
            }
        }

        // Out-of-range indexes give null, for example a target reconnect on an element with a
        // single end.
        return endMembers.getOrNull(endIndex)?.let { membershipReferenceSubsetting(it) }
    }

    /**
     * The end feature is either directly owned by the membership or reached through the
     * membership's own FeatureMemberships. Its reference subsetting is the
     * ownedReferenceSubsetting, else the first ReferenceSubsetting among its relationships.
     */
    private fun membershipReferenceSubsetting(membership: EndFeatureMembership): ReferenceSubsetting? {
        val endFeature = (
            membership.ownedRelatedElement.filterIsInstance<Feature>().firstOrNull()
                ?: membership.ownedRelationship.filterIsInstance<FeatureMembership>()
                    .mapNotNull { fm -> fm.ownedMemberFeature ?: fm.memberElement as? Feature }
                    .firstOrNull()
            )
            ?: return null

        return endFeature.ownedReferenceSubsetting
            ?: endFeature.ownedRelationship.filterIsInstance<ReferenceSubsetting>().firstOrNull()
    }

    /**
     * Matches either the referenced feature itself or the last link of its feature chain. Example:
     * an end referencing the chain a.b.c matches c.
     */
    private fun endResolvesTo(refSubsetting: ReferenceSubsetting, semantic: EObject): Boolean {
        val referenced = refSubsetting.referencedFeature ?: return false
        if (sameSysmlElement(referenced, semantic)) return true
        val chainTail = referenced.ownedFeatureChaining.lastOrNull()?.chainingFeature
        return chainTail != null && sameSysmlElement(chainTail, semantic)
    }

    /**
     * Equal when identical, or when both are SysML Elements with the same non-blank elementId. Two
     * distinct objects with blank or missing ids never match.
     */
    private fun sameSysmlElement(a: EObject, b: EObject): Boolean {
        if (a === b) return true
        val aId = (a as? Element)?.elementId
        val bId = (b as? Element)?.elementId
        return !aId.isNullOrBlank() && aId == bId
    }

    /**
     * Reconnects Subclassification, FeatureTyping and Subsetting edges, with the Subsetting
     * subclasses included. Null is returned when the edge isn't a Relationship, the new element
     * isn't an Element, or the new type fails canReconnectSpecialization.
     */
    private fun createSysmlSpecializationReconnectCommand(
        newNotation: UGraphElement,
        oldSemanticElement: EObject,
        semanticEdge: EObject,
        notationEdge: UEdge,
        notationFeature: EStructuralFeature,
        newRightSemanticOrNull: EObject?,
    ): Command? {
        val rel = semanticEdge as? Relationship ?: return null
        val newElement = newRightSemanticOrNull as? Element ?: return null
        val reconnectSource = notationFeature == NotationPackage.Literals.UEDGE__SOURCE
        if (!canReconnectSpecialization(rel, reconnectSource, newElement)) return null

        // A source reconnect needs the current owner so the relationship can be moved. It is the
        // relationship's owning element, else the old end. When neither is an Element, null is
        // returned.
        val oldOwner = if (reconnectSource) {
            (rel.owningRelatedElement as? Element) ?: (oldSemanticElement as? Element) ?: return null
        } else {
            null
        }
        // Read before execution. For a target reconnect it is the element whose displayed text is
        // refreshed.
        val sourceElement = specializationSourceElement(rel)

        val semanticCommand = SimpleCommand(rel) {
            if (reconnectSource) {
                // oldOwner is never null on this branch, because building the command returns
                // early otherwise.
                oldOwner?.let { owner -> reconnectSpecializationSource(rel, owner, newElement) }
            } else {
                reconnectSpecializationTarget(rel, newElement)
            }
        }
        val notationCommand = SetCommand.create(editingDomain, notationEdge, notationFeature, newNotation)
        // Source moves refresh both owners. Target moves refresh only the specializing side, whose
        // text shows the target.
        val refreshSemantics = if (reconnectSource) {
            listOfNotNull(oldOwner, newElement)
        } else {
            listOfNotNull(sourceElement)
        }
        val newCommand = object : CompoundCommand() {
            override fun getAffectedObjects(): Collection<*> = listOf(semanticEdge, notationEdge) + refreshSemantics
        }
        newCommand.append(semanticCommand)
        newCommand.append(notationCommand)
        // One UPDATE_TEXT refresh is appended for each element, after the semantic and notation
        // changes, so it sees the new state.
        refreshSemantics.forEach { element ->
            newCommand.append(NotationDisplayService.updateCommand(state, element, UpdateType.UPDATE_TEXT))
        }
        return newCommand
    }

    /**
     * The specializing side of each relationship kind. ReferenceSubsetting falls back to the
     * owning element when no referencing feature is set. Relationships of any other kind give
     * null.
     */
    private fun specializationSourceElement(rel: Relationship): Element? =
        when (rel) {
            is Subclassification -> rel.subclassifier
            is FeatureTyping -> rel.typedFeature
            is Redefinition -> rel.redefiningFeature
            is ReferenceSubsetting -> rel.referencingFeature ?: rel.owningRelatedElement
            is Subsetting -> rel.subsettingFeature
            else -> null
        }

    /**
     * Only the three base kinds are tested, which also covers their subclasses such as
     * Redefinition.
     */
    private fun isSysmlSpecialization(semanticEdge: EObject): Boolean =
        semanticEdge is Subclassification ||
            semanticEdge is FeatureTyping ||
            semanticEdge is Subsetting

    /**
     * Checks the new element's kind for the end being moved. Subclassification requires a
     * Classifier on either end, Subsetting kinds a Feature on either end, and FeatureTyping a
     * Feature as source but any Type as target. Any other relationship kind is rejected.
     */
    private fun canReconnectSpecialization(
        rel: Relationship,
        reconnectSource: Boolean,
        newElement: Element,
    ): Boolean {
        return if (reconnectSource) {
            when (rel) {
                is Subclassification -> newElement is Classifier
                is FeatureTyping -> newElement is Feature
                is Subsetting -> newElement is Feature
                else -> false
            }
        } else {
            when (rel) {
                is Subclassification -> newElement is Classifier
                is FeatureTyping -> newElement is Type
                is Subsetting -> newElement is Feature
                else -> false
            }
        }
    }

    /**
     * Runs inside a SimpleCommand at execution time. Redefinition and ReferenceSubsetting precede
     * Subsetting because they are Subsetting subclasses. A ReferenceSubsetting changes only its
     * owner. The casts rely on canReconnectSpecialization having checked the new element's kind.
     */
    internal fun reconnectSpecializationSource(rel: Relationship, oldOwner: Element, newOwner: Element) {
        when (rel) {
            is Subclassification -> rel.subclassifier = newOwner as Classifier
            is FeatureTyping -> rel.typedFeature = newOwner as Feature
            is Redefinition -> rel.redefiningFeature = newOwner as Feature
            is ReferenceSubsetting -> Unit
            is Subsetting -> rel.subsettingFeature = newOwner as Feature
        }
        // Moves the relationship into the new owner's owned relationships, without adding a
        // duplicate, only when the owner really changes.
        if (oldOwner !== newOwner) {
            oldOwner.ownedRelationship.remove(rel)
            if (!newOwner.ownedRelationship.contains(rel)) {
                newOwner.ownedRelationship.add(rel)
            }
        }
    }

    /**
     * Sets the general, type or subsetted side. As in reconnectSpecializationSource, the subclass
     * branches come before Subsetting so they win the match.
     */
    internal fun reconnectSpecializationTarget(rel: Relationship, newTarget: Element) {
        when (rel) {
            is Subclassification -> rel.superclassifier = newTarget as Classifier
            is FeatureTyping -> rel.type = newTarget as Type
            is ReferenceSubsetting -> setupReferenceSubsetting(rel, newTarget as Feature)
            is Redefinition -> rel.redefinedFeature = newTarget as Feature
            is Subsetting -> rel.subsettedFeature = newTarget as Feature
        }
    }

    /**
     * Handles SysML Dependency edges. A source reconnect replaces a client and moves the
     * dependency's owning membership to the new client. A target reconnect replaces a supplier
     * only.
     */
    private fun createSysmlDependencyReconnectCommand(
        newNotation: UGraphElement,
        oldSemanticElement: EObject,
        semanticEdge: EObject,
        notationEdge: UEdge,
        notationFeature: EStructuralFeature,
        newRightSemanticOrNull: EObject?,
    ): Command? {
        // Fully qualified, because the UML Dependency import uses the same simple name.
        val dep = semanticEdge as? org.eclipse.syson.sysml.Dependency ?: return null
        val newEnd = newRightSemanticOrNull as? Element ?: return null
        val oldEnd = oldSemanticElement as? Element ?: return null
        val reconnectSource = notationFeature == NotationPackage.Literals.UEDGE__SOURCE

        val semanticCommand = SimpleCommand(dep) {
            if (reconnectSource) {
                replaceDependencyEnd(dep.client, oldEnd, newEnd)
                moveDependencyOwningMembership(dep, oldEnd, newEnd)
            } else {
                replaceDependencyEnd(dep.supplier, oldEnd, newEnd)
            }
        }
        val notationCommand = SetCommand.create(editingDomain, notationEdge, notationFeature, newNotation)
        val newCommand = object : CompoundCommand() {
            // Both old and new ends are reported, since a source move changes their owned
            // relationships.
            override fun getAffectedObjects(): Collection<*> = listOf(semanticEdge, notationEdge, oldEnd, newEnd)
        }
        newCommand.append(semanticCommand)
        newCommand.append(notationCommand)
        return newCommand
    }

    /**
     * Removes every entry equal to the old element. When none matched, the first entry is dropped
     * instead. The new element is then appended unless it is already present. Example: clients [A,
     * B], old C, new D give [B, D].
     */
    internal fun replaceDependencyEnd(ends: MutableList<Element>, oldElement: Element, newElement: Element) {
        val removed = ends.removeAll { sameSysmlElement(it, oldElement) }
        if (!removed && ends.isNotEmpty()) {
            ends.removeAt(0)
        }
        if (ends.none { sameSysmlElement(it, newElement) }) {
            ends.add(newElement)
        }
    }

    /**
     * Moves the dependency's owning membership from the old client to the new client.
     */
    internal fun moveDependencyOwningMembership(dep: org.eclipse.syson.sysml.Dependency, oldClient: Element, newClient: Element) {
        // Ownership stays where it is when the client is unchanged. A dependency without an owning
        // membership, direct or via its container, is left unowned by this step.
        if (oldClient === newClient) return
        val membership = dep.owningMembership
            ?: (dep.eContainer() as? OwningMembership)
            ?: return
        // Detached from the old client first, then added to the new client only if it isn't
        // already there.
        oldClient.ownedRelationship.remove(membership)
        if (!newClient.ownedRelationship.contains(membership)) {
            newClient.ownedRelationship.add(membership)
        }
    }

    /**
     * Reconnects a plain FeatureMembership. Moving the source changes which Type owns the
     * membership. Moving the target makes a different feature the owned member and relocates the
     * displaced feature.
     */
    private fun createSysmlFeatureMembershipReconnectCommand(
        newNotation: UGraphElement,
        oldSemanticElement: EObject,
        semanticEdge: EObject,
        notationEdge: UEdge,
        notationFeature: EStructuralFeature,
        newRightSemanticOrNull: EObject?,
    ): Command? {
        // Specialized membership kinds are excluded, so they fall through to the generic UML path.
        if (!isPlainFeatureMembership(semanticEdge)) return null
        val fm = semanticEdge as FeatureMembership
        val newEnd = newRightSemanticOrNull as? Element ?: return null
        val reconnectSource = notationFeature == NotationPackage.Literals.UEDGE__SOURCE

        if (reconnectSource) {
            // The new owner must be a Type. Any other element returns null, so the generic path is
            // tried next.
            val newOwner = newEnd as? Type ?: return null
            // The current owner comes from the membership itself, falling back to the old end
            // element.
            val oldOwner = (fm.owningRelatedElement as? Element) ?: (oldSemanticElement as? Element) ?: return null
            val semanticCommand = SimpleCommand(fm) {
                oldOwner.ownedRelationship.remove(fm)
                if (!newOwner.ownedRelationship.contains(fm)) {
                    newOwner.ownedRelationship.add(fm)
                }
            }
            return compoundReconnectWithNotation(fm, notationEdge, notationFeature, newNotation, semanticCommand, oldOwner, newOwner)
        }

        val newFeature = newEnd as? Feature ?: return null
        // The current member is the owned member feature, then the member element, then the old
        // end. When none of them is a Feature, null is returned.
        val oldFeature = fm.ownedMemberFeature ?: (fm.memberElement as? Feature) ?: (oldSemanticElement as? Feature) ?: return null
        val semanticCommand = SimpleCommand(fm) { reconnectFeatureMembershipTarget(fm, oldFeature, newFeature) }
        return compoundReconnectWithNotation(fm, notationEdge, notationFeature, newNotation, semanticCommand, oldFeature, newFeature)
    }

    /**
     * True only for FeatureMembership itself and any subclass not listed here.
     */
    private fun isPlainFeatureMembership(semanticEdge: EObject): Boolean =
        semanticEdge is FeatureMembership &&
            semanticEdge !is EndFeatureMembership &&
            semanticEdge !is StateSubactionMembership &&
            semanticEdge !is TransitionFeatureMembership &&
            semanticEdge !is SubjectMembership &&
            semanticEdge !is ActorMembership &&
            semanticEdge !is StakeholderMembership

    /**
     * Swaps member features. The new feature leaves its old membership, the old feature is placed
     * where the new one was, or in a fresh membership on this membership's owner, and the new
     * feature becomes this membership's composite member. Nothing happens when both features are
     * the same element.
     */
    private fun reconnectFeatureMembershipTarget(fm: FeatureMembership, oldFeature: Feature, newFeature: Feature) {
        if (oldFeature !== newFeature && !sameSysmlElement(oldFeature, newFeature)) {
            val newParent = newFeature.owningMembership
            // Captured before the membership is detached, because it is needed later to reattach
            // that membership.
            val newParentOwner = newParent?.owningRelatedElement
            if (newParent != null) {
                // A membership holding only the new feature is removed from its owner and emptied,
                // so it can be reused for the old feature. Otherwise only the new feature is taken
                // out of it.
                if (newParent.ownedRelatedElement.size <= 1) {
                    newParentOwner?.ownedRelationship?.remove(newParent)
                    newParent.ownedRelatedElement.clear()
                } else {
                    newParent.ownedRelatedElement.remove(newFeature)
                }
            }

            fm.ownedRelatedElement.remove(oldFeature)
            if (newParent != null && newParentOwner != null) {
                if (!newParent.ownedRelatedElement.contains(oldFeature)) {
                    newParent.ownedRelatedElement.add(oldFeature)
                }
                // A membership detached above is re-added to its former owner once it holds the
                // old feature.
                if (newParent.eContainer() == null) {
                    newParentOwner.ownedRelationship.add(newParent)
                }
            } else {
                (fm.owningRelatedElement as? Type)?.let { owner ->
                    val restore = SysmlFactory.eINSTANCE.createFeatureMembership()
                    restore.ownedRelatedElement.add(oldFeature)
                    owner.ownedRelationship.add(restore)
                }
            }

            // Marked composite before it becomes the owned member of this membership.
            newFeature.isComposite = true
            if (!fm.ownedRelatedElement.contains(newFeature)) {
                fm.ownedRelatedElement.add(newFeature)
            }
        }
    }

    /**
     * Wraps a semantic command and the notation end change into one compound, in that order. It
     * reports the semantic edge, the edge view and the extra affected objects.
     */
    private fun compoundReconnectWithNotation(
        semanticEdge: EObject,
        notationEdge: UEdge,
        notationFeature: EStructuralFeature,
        newNotation: UGraphElement,
        semanticCommand: Command,
        vararg affected: EObject,
    ): Command {
        val notationCommand = SetCommand.create(editingDomain, notationEdge, notationFeature, newNotation)
        val newCommand = object : CompoundCommand() {
            override fun getAffectedObjects(): Collection<*> = listOf(semanticEdge, notationEdge) + affected
        }
        newCommand.append(semanticCommand)
        newCommand.append(notationCommand)
        return newCommand
    }

    /**
     * Reconnects an association end. A source move edits memberEnds[0] and retypes memberEnds[1],
     * and a target move does the reverse. The association must have at least two member ends,
     * otherwise the index access throws.
     */
    fun createAssociationEndReconnectCommand(
        newNotation: UGraphElement,
        association: Association,
        notationEdge: UEdge,
        notationFeature: EStructuralFeature
    ): Optional<Command> {
        val index = state.modelIndex
        // The cast assumes the new view's semantic element is indexed. A missing element fails
        // here.
        val targetSemanticElement = index.getModel(newNotation.semanticIdNotNull).getOrNull() as EObject

        val editEnd = if (notationFeature == NotationPackage.Literals.UEDGE__SOURCE) {
            val editEnd = association.memberEnds[0]
            val freeEnd = association.memberEnds[1]
            val MX = createMoveEndCommand(targetSemanticElement, editEnd, freeEnd, state)
            // 移动头部
            Pair(editEnd, MX)
        } else {
            val freeEnd = association.memberEnds[0]
            val editEnd = association.memberEnds[1]
            val MX = createMoveEndCommand(targetSemanticElement, editEnd, freeEnd, state)
            // 移动尾部
            Pair(editEnd, MX)
        }

        val setNotationCommand = SetCommand.create(editingDomain, notationEdge, notationFeature, newNotation)

        val endPair = editEnd
        // Reports the edited end, the new end element, the association and the edge view.
        val newCommand = object : CompoundCommand() {
            override fun getAffectedObjects(): Collection<*> =
                listOf(endPair.first, targetSemanticElement, association, notationEdge)
        }
        // The end changes run before the notation end is set.
        newCommand.append(endPair.second)
        newCommand.append(setNotationCommand)
        return Optional.of(newCommand)
    }

    /**
     * Moves end1 into targetSemantic's owned attributes, but only when end1 is navigable, and
     * types end2 with targetSemantic. Because ownedAttribute is a containment list, adding end1
     * takes it out of its former owner. Example: a source move from A to C places a navigable
     * memberEnds[0] in C and sets memberEnds[1]'s type to C.
     */
    fun createMoveEndCommand(targetSemantic: EObject, end1: Property, end2: Property, state: ModelState
    ): Command {
        val compoundCommand = CompoundCommand()

        // 移动并设置 type
        if (end1.isNavigable) {
            val ownedAttributeFeature = getOwnedAttributeFeature(targetSemantic)
            val moveEndCommand =
                AddCommand.create(
                    editingDomain, targetSemantic, ownedAttributeFeature, end1)
            compoundCommand.append(moveEndCommand)
        }

        val attrend = end2
        val typeIdCommand =
            SetCommand.create(
                editingDomain, attrend, UMLPackage.Literals.TYPED_ELEMENT__TYPE, targetSemantic)
        compoundCommand.append(typeIdCommand)
        return compoundCommand
    }


    /**
     * Selects the owned-attribute containment feature for the element's classifier kind. Any kind
     * not listed falls back to the StructuredClassifier feature.
     */
    private fun getOwnedAttributeFeature(eObject: EObject) = when (eObject) {
        is org.eclipse.uml2.uml.Class -> UMLPackage.Literals.STRUCTURED_CLASSIFIER__OWNED_ATTRIBUTE
        is Signal -> UMLPackage.Literals.SIGNAL__OWNED_ATTRIBUTE
        is Interface -> UMLPackage.Literals.INTERFACE__OWNED_ATTRIBUTE
        is DataType -> UMLPackage.Literals.DATA_TYPE__OWNED_ATTRIBUTE
        is Artifact -> UMLPackage.Literals.ARTIFACT__OWNED_ATTRIBUTE
        else -> UMLPackage.Literals.STRUCTURED_CLASSIFIER__OWNED_ATTRIBUTE
    }
}
