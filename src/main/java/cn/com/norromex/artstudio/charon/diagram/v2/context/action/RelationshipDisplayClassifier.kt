/*
 * Sorts SysML relationships into display categories by testing their runtime types against SysML
 * interfaces and, for derivations, the declared names of their end features. classify tries the
 * connector, specialization and other groups in that order and returns the first that matches, so
 * a relationship accepted by two groups is reported under the earlier one. classifyElement widens
 * this to any Element by mapping a TransitionUsage to connectors first. Each group method builds a
 * list of function references and asks whether any of them accepts the relationship. The
 * single-type predicates are public and are reused by the small filter objects in this package;
 * the object holds no state.
 */
package cn.com.norromex.artstudio.charon.diagram.v2.context.action

import org.eclipse.syson.sysml.ActorMembership
import org.eclipse.syson.sysml.AllocationUsage
import org.eclipse.syson.sysml.Annotation
import org.eclipse.syson.sysml.BindingConnectorAsUsage
import org.eclipse.syson.sysml.ConnectionUsage
import org.eclipse.syson.sysml.Dependency
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Expose
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.FeatureTyping
import org.eclipse.syson.sysml.FlowUsage
import org.eclipse.syson.sysml.Import
import org.eclipse.syson.sysml.InterfaceUsage
import org.eclipse.syson.sysml.NamespaceImport
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.Redefinition
import org.eclipse.syson.sysml.ReferenceSubsetting
import org.eclipse.syson.sysml.Relationship
import org.eclipse.syson.sysml.StakeholderMembership
import org.eclipse.syson.sysml.StateSubactionMembership
import org.eclipse.syson.sysml.Subclassification
import org.eclipse.syson.sysml.SubjectMembership
import org.eclipse.syson.sysml.Subsetting
import org.eclipse.syson.sysml.SuccessionAsUsage
import org.eclipse.syson.sysml.SuccessionFlowUsage
import org.eclipse.syson.sysml.TransitionFeatureMembership
import org.eclipse.syson.sysml.TransitionUsage

/**
 * Classifies a relationship element into a specific [RelationshipType] category
 * based on its concrete SysML type and key structural properties.
 *
 * The classification priority is:
 * 1. [RelationshipType.CONNECTORS] – connection, derivation, allocation, binding,
 *    flow, interface, succession and succession flow usages
 * 2. [RelationshipType.SPECIALIZATIONS] – explicit subclassifications, feature typings,
 *    reference subsettings, redefinitions and plain subsettings
 * 3. [RelationshipType.OTHERS] – dependencies, annotations, memberships, imports and exposes
 * 4. [RelationshipType.None] – everything else
 */
object RelationshipDisplayClassifier {

    /**
     * Classifies the given element based on its actual type hierarchy.
     * Returns the [RelationshipType] category or [RelationshipType.None].
     */
    fun classify(rel: Relationship): RelationshipType =
        when {
            // Branch order is the priority: a relationship accepted by both a connector predicate
            // and an OTHERS predicate is reported as CONNECTORS, because when stops at the first
            // true branch.
            isConnector(rel) -> RelationshipType.CONNECTORS
            isSpecialization(rel) -> RelationshipType.SPECIALIZATIONS
            isOther(rel) -> RelationshipType.OTHERS

            else -> RelationshipType.None
        }

    /**
     * Classifies any element: transition usages count as connectors,
     * relationships are classified with [classify].
     */
    fun classifyElement(ele: Element): RelationshipType =
        when {
            // Tested before the Relationship check, so any TransitionUsage counts as a connector
            // whatever classify would return; other elements that are not relationships fall to
            // None.
            isTransitionUsage(ele) -> RelationshipType.CONNECTORS
            ele is Relationship -> classify(ele)

            else -> RelationshipType.None
        }

    /**
     * The predicate list is rebuilt on every call; the order of its entries only changes how many
     * checks run, not the result.
     */
    fun isConnector(rel: Relationship): Boolean {
        val connectorPredicates = listOf(
            ::isConnectionUsage,
            ::isDerivationUsage,
            ::isAllocationUsage,
            ::isBindingConnector,
            ::isFlowUsage,
            ::isInterfaceUsage,
            ::isSuccessionUsage,
            ::isSuccessionFlowUsage
        )

        // any stops at the first predicate that returns true and yields false when none accepts
        // the relationship.
        return connectorPredicates.any { it(rel) }
    }

    fun isTransitionUsage(ele: Element): Boolean {
        return ele is TransitionUsage
    }

    /**
     * These predicates reject relationships marked as implied, so an implied typing,
     * subclassification or subsetting never counts as a specialization.
     */
    fun isSpecialization(rel: Relationship): Boolean {
        val specializationPredicates = listOf(
            ::isSubclassification,
            ::isFeatureTyping,
            ::isReferenceSubsetting,
            ::isRedefinition,
            ::isPureSubsetting
        )

        return specializationPredicates.any { it(rel) }
    }

    /**
     * Covers dependencies, annotations, the membership kinds, imports and exposes; since any
     * short-circuits, the order and repetition of entries do not change the outcome.
     */
    fun isOther(rel: Relationship): Boolean {
        val otherPredicates = listOf(
            ::isDependency,
            ::isAnnotation,
            ::isStateSubactionMembership,
            ::isTransitionFeatureMembership,
            ::isOwningMembership,
            ::isNamespaceImport,
            ::isExpose,
            ::isImport,
            ::isSubjectMembership,
            ::isActorMembership,
            ::isStakeholderMembership,
            ::isFeatureMembership,
            ::isAnnotation,
            ::isStateSubactionMembership,
            ::IsTransitionFeatureMembership,
            ::isFeatureMembership,
            ::isExpose,
            ::isImport
        )
        return otherPredicates.any { it(rel) }
    }

    fun isConnectionUsage(rel: Relationship): Boolean {
        // Allocations and derivations are excluded so that their own predicates identify them; for
        // example, a connection whose ends are named "#original" and "#derive" fails here and
        // passes isDerivationUsage.
        return rel is ConnectionUsage && rel !is AllocationUsage && !isDerivationUsage(rel)
    }

    /**
     * A derivation is a connection usage whose end features are named "#original" and "#derive".
     */
    fun isDerivationUsage(rel: Relationship): Boolean {
        // Anything that is not a connection, and every allocation usage, is rejected before any
        // end names are read.
        if (rel !is ConnectionUsage || rel is AllocationUsage) return false
        // Ends without a declared name are dropped, and collecting into a set ignores duplicates
        // and order.
        val endNames = rel.ownedEndFeature.mapNotNull { it.declaredName }.toSet()
        // Both names must be present, but other ends may exist as well: ends named "#original",
        // "#derive" and "x" match, while "#original" alone does not.
        return "#original" in endNames && "#derive" in endNames
    }

    fun isAllocationUsage(rel: Relationship): Boolean = rel is AllocationUsage
    fun isBindingConnector(rel: Relationship): Boolean = rel is BindingConnectorAsUsage
    fun isFlowUsage(rel: Relationship): Boolean = rel is FlowUsage
    fun isInterfaceUsage(rel: Relationship): Boolean = rel is InterfaceUsage
    fun isSuccessionUsage(rel: Relationship): Boolean = rel is SuccessionAsUsage
    fun isSuccessionFlowUsage(rel: Relationship): Boolean = rel is SuccessionFlowUsage
    /**
     * Relationships the model flags as implied are rejected, here and in the other specialization
     * predicates below.
     */
    fun isSubclassification(rel: Relationship): Boolean = rel is Subclassification && !rel.isIsImplied
    fun isFeatureTyping(rel: Relationship): Boolean = rel is FeatureTyping && !rel.isIsImplied
    /**
     * Reference subsettings and redefinitions are also Subsetting instances, so they are excluded
     * here and left to their own predicates, leaving only plain subsettings.
     */
    fun isPureSubsetting(rel: Relationship): Boolean =
        rel is Subsetting && rel !is ReferenceSubsetting && rel !is Redefinition && !rel.isIsImplied

    fun isReferenceSubsetting(rel: Relationship): Boolean = rel is ReferenceSubsetting && !rel.isIsImplied
    fun isRedefinition(rel: Relationship): Boolean = rel is Redefinition && !rel.isIsImplied
    fun isDependency(rel: Relationship): Boolean = rel is Dependency
    fun isAnnotation(rel: Relationship): Boolean = rel is Annotation
    fun isTransitionFeatureMembership(rel: Relationship): Boolean = rel is TransitionFeatureMembership
    /**
     * State subaction and transition feature memberships are excluded here and matched by their
     * own predicates instead.
     */
    fun isFeatureMembership(rel: Relationship): Boolean =
        rel is FeatureMembership && rel !is StateSubactionMembership && rel !is TransitionFeatureMembership

    /**
     * Feature memberships are excluded here, leaving them to isFeatureMembership and the more
     * specific membership predicates.
     */
    fun isOwningMembership(rel: Relationship): Boolean = rel is OwningMembership && rel !is FeatureMembership
    fun isNamespaceImport(rel: Relationship): Boolean = rel is NamespaceImport
    fun isSubjectMembership(rel: Relationship): Boolean = rel is SubjectMembership
    fun isActorMembership(rel: Relationship): Boolean = rel is ActorMembership
    fun isStakeholderMembership(rel: Relationship): Boolean = rel is StakeholderMembership
    fun isStateSubactionMembership(rel: Relationship): Boolean = rel is StateSubactionMembership
    /**
     * Gives the same answer as isTransitionFeatureMembership; both are referenced in the OTHERS
     * predicate list.
     */
    fun IsTransitionFeatureMembership(rel: Relationship): Boolean = rel is TransitionFeatureMembership
    fun isExpose(rel: Relationship): Boolean = rel is Expose
    fun isImport(rel: Relationship): Boolean = rel is Import
}
