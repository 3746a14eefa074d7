/*
 * Builds the command that creates a UML Extend relationship between two use cases. Only a UseCase
 * owner is accepted; any other owner throws IllegalContainerException. The command body makes the
 * Extend public, stores it in the owner's extends list, and links the source as the extension and
 * the target as the extended case.
 */
package cn.com.norromex.artstudio.charon.uml.usecases

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Extend
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.UseCase
import org.eclipse.uml2.uml.VisibilityKind

/**
 * @see Extend
 */
object ExtendDefine :
    AbstractEdgeDefine<Extend, UseCase, UseCase>() {
    override fun doCreate(owner: EObject, element: Extend, source: UseCase, target: UseCase): DeferredResultCommand<Extend> {
        return when (owner) {
            is UseCase -> SemanticEdgeCreateCommand(owner, element, source, target) { o, e, s, t ->
                e.visibility = VisibilityKind.PUBLIC_LITERAL
                o.extends.add(e)
                e.extension = s
                // With source A and target B, A becomes the extension and B the extended case.
                e.extendedCase = t
            }

            else -> throw IllegalContainerException()
        }
    }

    override val eClass: EClass get() = UMLPackage.Literals.EXTEND
}
