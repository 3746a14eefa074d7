/*
 * Defines how string literal expressions enter the SysML model. A Feature or MultiplicityRange
 * owner gets a deferred command that, when run, wraps the literal in a fresh OwningMembership and
 * adds it to the owner's owned relationships; every other owner is handled by the inherited
 * expression creation.
 */
package cn.com.norromex.artstudio.charon.v2.others.literal

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.v2.others.AbstractExpressionDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Feature
import org.eclipse.syson.sysml.LiteralString
import org.eclipse.syson.sysml.MultiplicityRange
import org.eclipse.syson.sysml.SysmlFactory
import org.eclipse.syson.sysml.SysmlPackage

object LiteralStringDefine : AbstractExpressionDefine<LiteralString>() {
    override fun schemaId(): String {
        return "Kernel-Expressions-LiteralString"
    }

    override val eClass: EClass get() {
        return SysmlPackage.eINSTANCE.literalString
    }

    override fun doCreate(owner: EObject, element: LiteralString): DeferredResultCommand<LiteralString> {
        when (owner) {
            is Feature, is MultiplicityRange -> {
                // Nothing changes in the model until the returned command runs its callback with
                // the owner and the new literal.
                return SemanticNodeCreateCommand(owner, element) { currentElement, childElement ->
                    val membership = SysmlFactory.eINSTANCE.createOwningMembership()
                    membership.ownedRelatedElement.add(childElement)
                    // The callback checks the element's type again, throwing
                    // IllegalContainerException for any other kind instead of leaving the
                    // membership unattached.
                    when (currentElement) {
                        is Feature -> currentElement.ownedRelationship.add(membership)
                        is MultiplicityRange -> currentElement.ownedRelationship.add(membership)
                        else -> throw IllegalContainerException()
                    }
                }
            }

            else -> return super.doCreate(owner, element)
        }
    }
}
