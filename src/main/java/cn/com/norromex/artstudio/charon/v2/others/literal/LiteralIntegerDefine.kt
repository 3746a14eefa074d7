/*
 * Defines how integer literal expressions enter the SysML model. For a Feature or
 * MultiplicityRange owner, creation becomes a deferred command whose callback wraps the new
 * literal in an OwningMembership and appends that membership to the owner's owned relationships;
 * any other owner takes the shared expression creation path.
 */
package cn.com.norromex.artstudio.charon.v2.others.literal

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.v2.others.AbstractExpressionDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.LiteralInteger
import org.eclipse.syson.sysml.MultiplicityRange
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

object LiteralIntegerDefine : AbstractExpressionDefine<LiteralInteger>() {
    override fun schemaId(): String {
        return "Kernel-Expressions-LiteralInteger"
    }

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.literalInteger
    }

    override fun doCreate(owner: EObject, element: LiteralInteger): DeferredResultCommand<LiteralInteger> {
        return when (owner) {
            is Feature, is MultiplicityRange -> {
                SemanticNodeCreateCommand(owner, element) { currentElement, childElement ->
                    val membership = SysmlFactory.eINSTANCE.createOwningMembership()
                    // The literal is placed in the membership before the membership is attached,
                    // so the owner only ever receives an already populated membership.
                    membership.ownedRelatedElement.add(childElement)
                    // Re-checks the element handed to the callback; one that is neither a Feature
                    // nor a MultiplicityRange raises IllegalContainerException rather than being
                    // left unattached.
                    when (currentElement) {
                        is Feature -> currentElement.ownedRelationship.add(membership)
                        is MultiplicityRange -> currentElement.ownedRelationship.add(membership)
                        else -> throw IllegalContainerException()
                    }
                }
            }

            else -> {
                super.doCreate(owner, element)
            }
        }
    }
}
