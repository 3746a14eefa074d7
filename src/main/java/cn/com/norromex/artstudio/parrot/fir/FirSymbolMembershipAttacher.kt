/*
 * Places a newly built child element under its parent in the SysML model, choosing the kind of
 * membership from the types of both and then recording it in the FirSymbolIndex. attachMembership
 * picks the membership class itself, while attachSpecificMembership takes one from the caller.
 * Both attach Membership and Import children, and children of a Membership parent, directly and
 * without indexing. Every membership they create goes through attachWithMembership or
 * attachWithTransitionFeatureMembership, which put the child in it, add it to the parent's owned
 * relationships and then index it under the parent's scope.
 */
package cn.com.norromex.artstudio.parrot.fir

import cn.com.norromex.artstudio.parrot.ast.node.enum_.AstVisibilityKind
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolDescriptor
import cn.com.norromex.artstudio.parrot.fir.symbol.FirSymbolIndex
import cn.com.norromex.artstudio.parrot.fir.symbol.SymbolIdCache
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.AcceptActionUsage
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.AnnotatingElement
import org.eclipse.syson.sysml.Behavior
import org.eclipse.syson.sysml.Definition
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.Function
import org.eclipse.syson.sysml.IfActionUsage
import org.eclipse.syson.sysml.Import
import org.eclipse.syson.sysml.LoopActionUsage
import org.eclipse.syson.sysml.Membership
import org.eclipse.syson.sysml.Multiplicity
import org.eclipse.syson.sysml.MultiplicityRange
import org.eclipse.syson.sysml.Step
import org.eclipse.syson.sysml.Succession
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.TransitionFeatureKind
import org.eclipse.syson.sysml.TransitionUsage
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.Usage

class FirSymbolMembershipAttacher(
    val index: FirSymbolIndex,
) {
    fun attachMembership(
        parent: Element?,
        child: Element,
        visibilityKind: AstVisibilityKind = AstVisibilityKind.PUBLIC,
    ) {
        // A null parent means there is nowhere to attach, so the child is left unowned.
        parent ?: return

        // Branches are tried in order and the first match wins. For example, an end feature inside
        // a variation usage gets a VariantMembership, not an EndFeatureMembership, because the
        // variation test comes first.
        when {
            parent is Membership -> {
                // An AnnotatingElement under a membership is wrapped in an Annotation that points
                // at the membership, and that annotation becomes one of the membership's
                // relationships. Other children become its related elements, and nothing is
                // indexed here.
                if (child is AnnotatingElement) {
                    val owningAnnotation = SysmlFactory.eINSTANCE.createAnnotation().apply {
                        annotatedElement = parent
                        ownedRelatedElement += child
                    }
                    parent.ownedRelationship += owningAnnotation
                } else
                    parent.ownedRelatedElement += child
            }

            // A child that is already a relationship is added as is, with no new membership and no
            // index entry.
            child is Membership -> parent.ownedRelationship += child

            child is Import -> parent.ownedRelationship += child

            // Annotating elements under any non-membership parent get a plain OwningMembership,
            // ahead of every feature-based branch.
            child is AnnotatingElement -> attachWithOwningMembership(parent, child, visibilityKind = visibilityKind)

            parent is Usage && parent.isIsVariation || parent is Definition && parent.isIsVariation -> attachWithVariantMembership(
                parent,
                child,
                visibilityKind
            )

            child is Feature && child.isIsEnd -> attachWithEndMembership(parent, child, visibilityKind)

            (parent is Function || parent is Expression) && (child is Feature) && child.direction == FeatureDirectionKind.OUT ->
                attachWithReturnParameterMembership(parent, child, visibilityKind)

            // This is reached only after the return-parameter test has failed. A directed feature
            // of a Behavior or Step therefore lands here unless it is an OUT feature of a Function
            // or Expression.
            validateParameterMembershipOwningType(parent, child) ->
                attachWithParameterMembership(parent, child, visibilityKind)

            (parent is IfActionUsage || parent is LoopActionUsage) && (child is Expression || child is ActionUsage) ->
                attachWithParameterMembership(parent, child, visibilityKind)

            // These cases, and successions under a transition below, use a plain OwningMembership
            // even where parent and child would match the Type and Feature branch further down.
            child is Multiplicity || parent is MultiplicityRange ->
                attachWithOwningMembership(parent, child, visibilityKind)

            parent is TransitionUsage && child is Succession ->
                attachWithOwningMembership(parent, child, visibilityKind)

            // An AcceptActionUsage becomes the transition's TRIGGER and any other action usage
            // becomes its EFFECT.
            parent is TransitionUsage && child is ActionUsage ->
                attachWithTransitionFeatureMembership(
                    parent,
                    child,
                    if (child is AcceptActionUsage) TransitionFeatureKind.TRIGGER else TransitionFeatureKind.EFFECT,
                    visibilityKind
                )

            // Any remaining feature of a type gets a FeatureMembership, and everything else falls
            // back to an OwningMembership.
            parent is Type && child is Feature -> attachWithFeatureMembership(parent, child, visibilityKind)

            else -> attachWithOwningMembership(parent, child, visibilityKind)
        }
    }

    // A directed feature owned by a behavior or step is attached as a parameter.
    fun validateParameterMembershipOwningType(parent: Element, child: Element): Boolean {
        return (parent is Behavior || parent is Step) && (child is Feature) && child.direction != null
    }

    /**
     * Behaves like attachMembership for Membership parents and for Membership or Import children,
     * except that an annotating child of a membership is added directly rather than wrapped.
     * Otherwise the child is wrapped in a new instance of the given membership class.
     */
    fun attachSpecificMembership(
        parent: Element?,
        child: Element,
        visibilityKind: AstVisibilityKind = AstVisibilityKind.PUBLIC,
        membership: EClass,
    ) {
        parent ?: return

        when {
            parent is Membership -> parent.ownedRelatedElement += child

            child is Membership -> parent.ownedRelationship += child

            child is Import -> parent.ownedRelationship += child

            else -> attachWithMembership(parent, child, membership, visibilityKind)
        }
    }

    private fun attachWithTransitionFeatureMembership(
        parent: Element,
        child: Element,
        kind: TransitionFeatureKind? = null,
        visibilityKind: AstVisibilityKind = AstVisibilityKind.PUBLIC,
    ) {
        val membership = SysmlFactory.eINSTANCE.createTransitionFeatureMembership().apply {
            // With a null kind the membership keeps the kind it was created with.
            kind?.let { this.kind = it }
            this.visibility = visibilityKind.toVisibilityKind()
            ownedRelatedElement += child
        }
        parent.ownedRelationship += membership
        indexRelationship(membership, parent)
    }

    private fun attachWithOwningMembership(parent: Element, child: Element, visibilityKind: AstVisibilityKind) {
        val membership = SysmlPackage.eINSTANCE.owningMembership
        attachWithMembership(parent, child, membership, visibilityKind)
    }

    private fun attachWithActorMembership(parent: Element, child: Element, visibilityKind: AstVisibilityKind) {
        val membership = SysmlPackage.eINSTANCE.actorMembership
        attachWithMembership(parent, child, membership, visibilityKind)
    }

    private fun attachWithFeatureMembership(parent: Element, child: Element, visibilityKind: AstVisibilityKind) {
        val membership = SysmlPackage.eINSTANCE.featureMembership
        attachWithMembership(parent, child, membership, visibilityKind)
    }

    private fun attachWithVariantMembership(parent: Element, child: Element, visibilityKind: AstVisibilityKind) {
        val membership = SysmlPackage.eINSTANCE.variantMembership
        attachWithMembership(parent, child, membership, visibilityKind)
    }

    private fun attachWithEndMembership(parent: Element, child: Element, visibilityKind: AstVisibilityKind) {
        val membership = SysmlPackage.eINSTANCE.endFeatureMembership
        attachWithMembership(parent, child, membership, visibilityKind)
    }

    private fun attachWithReturnParameterMembership(
        parent: Element,
        child: Element,
        visibilityKind: AstVisibilityKind
    ) {
        val membership = SysmlPackage.eINSTANCE.returnParameterMembership
        attachWithMembership(parent, child, membership, visibilityKind)
    }

    private fun attachWithParameterMembership(parent: Element, child: Element, visibilityKind: AstVisibilityKind) {
        val membership = SysmlPackage.eINSTANCE.parameterMembership
        attachWithMembership(parent, child, membership, visibilityKind)
    }

    private fun attachWithMembership(
        parent: Element,
        child: Element,
        eClass: EClass,
        visibilityKind: AstVisibilityKind
    ) {
        // eClass must describe a Membership subtype, since the created object is cast to
        // Membership.
        val membership = SysmlFactory.eINSTANCE.create(eClass) as Membership
        membership.visibility = visibilityKind.toVisibilityKind()
        membership.ownedRelatedElement += child
        parent.ownedRelationship += membership
        indexRelationship(membership, parent)
    }

    private fun indexRelationship(symbol: Element, parentSymbol: Element) {
        // No index entry is made when no relationship id can be built or when the parent has no
        // scope.
        val qn = createRelationshipSymbolId(
            symbol = symbol,
            parentSymbol = parentSymbol,
            index,
        ) ?: return

        val scope = parentSymbol.getScope() ?: return
        // If an element id is already cached for this qualified name, the membership takes that id
        // in place of its own.
        SymbolIdCache.findElementIdByQualifiedName(qn.qualifiedName)?.let {
            symbol.elementId = it
        }
        val descriptor = FirSymbolDescriptor(
            id = qn,
            symbol = symbol,
            scope = scope,
            null,
        )
        // The descriptor ties the id, the membership and the parent's scope together in the index.
        index.put(descriptor)
    }
}
