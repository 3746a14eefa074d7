/*
 * Describes how an AssertConstraintUsage node is created. doCreate rejects any owner that is not a
 * Namespace. Otherwise it returns a SemanticNodeCreateCommand whose lambda wraps the new element
 * in a membership, attaches it to the owner, names it and sets its composite flag. createAfter
 * then clears isNegated.
 */
package cn.com.norromex.artstudio.charon.v2.constraints

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractV2NodeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.AssertConstraintUsage
import org.eclipse.syson.sysml.AttributeUsage
import org.eclipse.syson.sysml.Namespace
import org.eclipse.syson.sysml.OwningMembership
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage
import org.eclipse.syson.sysml.Type
import org.eclipse.syson.sysml.Usage

object AssertConstraintUsageDefine : AbstractV2NodeDefine<AssertConstraintUsage>() {
    override fun schemaId(): String = "Systems-Constraints-AssertConstraintUsage"

    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.assertConstraintUsage

    override fun getDefaultName(element: AssertConstraintUsage) = "assertConstraint"

    override fun doCreate(owner: EObject, element: AssertConstraintUsage): DeferredResultCommand<AssertConstraintUsage> {
        if (owner is Namespace) {
            // Owners that are Types get a FeatureMembership, so the element becomes a feature of
            // the type; any other Namespace gets a plain OwningMembership.
            return SemanticNodeCreateCommand(owner, element) { o, cla ->
                val relationship: OwningMembership = when (owner) {
                    is Type -> {
                        SysmlFactory.eINSTANCE.createFeatureMembership()
                    }

                    else -> {
                        SysmlFactory.eINSTANCE.createOwningMembership()
                    }
                }
                // The membership owns the element and the owner owns the membership, which places
                // the element in the owner's containment tree.
                relationship.ownedRelatedElement.add(cla)
                owner.ownedRelationship.add(relationship)
                // The suffix counts owned members of element's runtime class, and the prefix is
                // the lowercased metaclass name, so a count of 2 gives "assertconstraintusage2"
                // rather than the getDefaultName value.
                val named = owner.ownedMember.filter { element::class.java.isInstance(it) }.size
                val typeName = element.eClass().name.lowercase()
                cla.declaredName = "${typeName}${named}"

                // AttributeUsage elements stay non-composite and every other Usage is made
                // composite.
                if (cla is Usage) {
                    if (cla is AttributeUsage)
                        cla.isComposite = false
                    else
                        cla.isComposite = true
                }
            }
        } else {
            throw IllegalContainerException()
        }
    }

    override fun createAfter(owner: EObject, element: AssertConstraintUsage) {
        // False marks a plain assertion rather than an assert-not.
        element.isNegated = false
    }
}
