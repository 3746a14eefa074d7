/*
 * Picks the kind of SysML membership that should link an owner to a newly owned element, and sets
 * whether a usage is composite or a reference for its owner. determineMembershipType checks owner
 * and element kinds in a fixed order and returns the first match, so branch order decides the
 * result. syncIsCompositeForOwner works on its own and only changes the isComposite flag of Usage
 * elements.
 */
package cn.com.norromex.artstudio.charon.uml.base

import kotlin.jvm.JvmStatic

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.ActionUsage
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.Behavior
import org.eclipse.syson.sysml.CaseDefinition
import org.eclipse.syson.sysml.CaseUsage
import org.eclipse.syson.sysml.Classifier
import org.eclipse.syson.sysml.ConstraintUsage
import org.eclipse.syson.sysml.Definition
import org.eclipse.syson.sysml.EnumerationDefinition
import org.eclipse.syson.sysml.EventOccurrenceUsage
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.FeatureMembership
import org.eclipse.syson.sysml.IfActionUsage
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.ParameterMembership
import org.eclipse.syson.sysml.PortDefinition
import org.eclipse.syson.sysml.PortUsage
import org.eclipse.syson.sysml.ReferenceUsage
import org.eclipse.syson.sysml.RequirementDefinition
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.StateUsage
import org.eclipse.syson.sysml.Step
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.Usage
import org.eclipse.syson.sysml.VariantMembership

/**
 * 判断对象的包属性
 */
object MembershipHelper {

    /**
     * Creates a fresh, unattached membership from SysmlFactory; the caller must still link the
     * owner and the element to it. Anything that no branch matches gets a plain OwningMembership.
     */
    fun determineMembershipType(owner: EObject, element: EObject): OwningMembership {
        // Requirement, constraint and case owners are checked first, so their usages become
        // features and every other element gets a plain owning membership, even non-Usage features
        // that later branches would treat as features.
        if (
            owner is RequirementDefinition || owner is ConstraintUsage
            || owner is CaseDefinition || owner is CaseUsage
        ) {
            return if (element is Usage) {
                SysmlFactory.eINSTANCE.createFeatureMembership()
            } else {
                SysmlFactory.eINSTANCE.createOwningMembership()
            }
        } else if ((owner is StateUsage || owner is StateDefinition) && element is ActionUsage) {
            return SysmlFactory.eINSTANCE.createFeatureMembership()
        } else if (owner is IfActionUsage && element is ActionUsage) {
            return SysmlFactory.eINSTANCE.createParameterMembership()
        } else if (owner is ActionUsage && element is Feature) {
            return SysmlFactory.eINSTANCE.createFeatureMembership()
        } else if (owner is Definition && element is Feature && !(owner is EnumerationDefinition && element is Usage)) {
            return SysmlFactory.eINSTANCE.createFeatureMembership()
        } else if ((owner is Behavior || owner is Step) && element is Feature) {
            return SysmlFactory.eINSTANCE.createParameterMembership()
        } else if (owner is EnumerationDefinition && element is Usage) {
            return SysmlFactory.eINSTANCE.createVariantMembership()
        } else if ((owner is Classifier || owner is Feature) && element is Feature) {
            return SysmlFactory.eINSTANCE.createFeatureMembership()
        }
        return SysmlFactory.eINSTANCE.createOwningMembership()
    }

    /**
     * Align [Usage#isComposite] with the owning type.
     */
    @JvmStatic
    fun syncIsCompositeForOwner(owner: EObject, element: EObject) {
        // Non-Usage elements are left untouched.
        val usage = element as? Usage ?: return
        // Any single condition forces a reference. For example, a PortUsage with no direction, not
        // an end and not a portion stays composite under a PortDefinition or PortUsage, but
        // becomes a reference under any other Type. Any usage whose owner is not a Type is always
        // a reference.
        val mustBeReference = owner !is Type ||
            usage is ReferenceUsage ||
            usage is AttributeUsage ||
            usage is EventOccurrenceUsage ||
            usage.isIsEnd ||
            usage.getDirection() != null ||
            usage.isIsPortion ||
            (usage is PortUsage &&
                owner !is PortDefinition &&
                owner !is PortUsage)
        usage.setIsComposite(!mustBeReference)
    }

}
