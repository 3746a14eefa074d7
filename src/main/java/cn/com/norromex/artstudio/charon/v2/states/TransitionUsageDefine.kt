/*
 * Creates TransitionUsage edges between two Namespace elements and registers them under an owner
 * through a SemanticEdgeCreateCommand. The command callback builds the transition's inner
 * structure. It adds a plain Membership that points at the source, and an input parameter that
 * holds an IN ReferenceUsage. It also adds an owned SuccessionAsUsage whose two end features
 * reference the source and the target. createEndFeatureMemberships builds each of those ends, and
 * the finished transition is wrapped in a FeatureMembership that is added to the owner.
 */
package cn.com.norromex.artstudio.charon.v2.states

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2EdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.EndFeatureMembership
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureDirectionKind
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.TransitionUsage

object TransitionUsageDefine : AbstractV2EdgeDefine<TransitionUsage, Namespace, Namespace>() {
    override fun schemaId(): String {
        return "Systems-States-TransitionUsage"
    }

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.transitionUsage
    }

    /**
     * Returns an empty string, so this object gives transitions no default name.
     */
    override fun getDefaultName(element: TransitionUsage): String {
        return ""
    }

    override fun doCreate(
        owner: EObject,
        element: TransitionUsage,
        source: Namespace,
        target: Namespace
    ): DeferredResultCommand<TransitionUsage> {
        // The owner must be a Namespace because the callback adds the transition's
        // FeatureMembership to its ownedRelationship.
        if (owner !is Namespace) {
            throw IllegalContainerException()
        }
        return SemanticEdgeCreateCommand(
            owner,
            element,
            source,
            target
        ) { o, e: TransitionUsage, s, t ->
            val featureMembership = SysmlFactory.eINSTANCE.createFeatureMembership()
            // Links the source without owning it: memberElement is set instead of adding the
            // source to ownedRelatedElement.
            val membership = SysmlFactory.eINSTANCE.createMembership()
            membership.memberElement = s
            e.ownedRelationship.add(membership)
            val parameterMembership = SysmlFactory.eINSTANCE.createParameterMembership()
            val referenceUsage = SysmlFactory.eINSTANCE.createReferenceUsage()
            // The input parameter is an owned ReferenceUsage marked IN, with no type or name set
            // here.
            referenceUsage.direction = FeatureDirectionKind.IN
            parameterMembership.ownedRelatedElement.add(referenceUsage)
            e.ownedRelationship.add(parameterMembership)
            val owningMembership = SysmlFactory.eINSTANCE.createOwningMembership()
            val successionAsUsage = SysmlFactory.eINSTANCE.createSuccessionAsUsage()
            // Both ends are cast to Feature, so a source or target that is not a Feature throws
            // ClassCastException inside the callback. The source end is marked implied and the
            // target end is not.
            successionAsUsage.ownedRelationship.addAll(
                arrayOf(
                    createEndFeatureMemberships(s as Feature, isImplied = true),
                    createEndFeatureMemberships(t as Feature, isImplied = false)
                ).toList()
            )
            owningMembership.ownedRelatedElement.add(successionAsUsage)
            // Marks the transition composite before it is wrapped in the FeatureMembership and
            // attached to the owner.
            e.isIsComposite = true
            e.ownedRelationship.add(owningMembership)
            featureMembership.ownedRelatedElement.add(e)
            o.ownedRelationship.add(featureMembership)
        }
    }

    /**
     * Builds one succession end: a ReferenceUsage flagged as an end feature, which subsets the
     * given feature through a ReferenceSubsetting whose implied flag comes from the caller.
     */
    fun createEndFeatureMemberships(feature: Feature, isImplied: Boolean): EndFeatureMembership {
        val endFeatureMembership = SysmlFactory.eINSTANCE.createEndFeatureMembership()
        val referenceUsage = SysmlFactory.eINSTANCE.createReferenceUsage()
        referenceUsage.isIsEnd = true
        val referenceSubsetting = SysmlFactory.eINSTANCE.createReferenceSubsetting()
        referenceSubsetting.referencedFeature = feature
        referenceSubsetting.isIsImplied = isImplied
        referenceUsage.ownedRelationship.add(referenceSubsetting)
        endFeatureMembership.ownedRelatedElement.add(referenceUsage)
        return endFeatureMembership
    }
}
