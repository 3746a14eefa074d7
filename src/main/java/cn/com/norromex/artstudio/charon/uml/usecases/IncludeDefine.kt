/*
 * Builds the command that creates a UML Include relationship between two use cases. A UseCase
 * owner is required; any other owner throws IllegalContainerException. The body adds the Include
 * to the owner's includes list and then sets its two ends.
 */
package cn.com.norromex.artstudio.charon.uml.usecases

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Include
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.UseCase

/**
 * @see Include
 */
object IncludeDefine : AbstractEdgeDefine<Include, UseCase, UseCase>() {
    override fun doCreate(owner: EObject, element: Include, source: UseCase, target: UseCase): DeferredResultCommand<Include> {
        return when (owner) {
            is UseCase -> SemanticEdgeCreateCommand(owner, element, source, target) { o, e, s, t ->
                o.includes.add(e)
                e.includingCase = s
                // With source A and target B, A becomes the including case and B the addition, so
                // swapping the arguments reverses the relationship.
                e.addition = t
            }

            else -> throw IllegalContainerException()
        }
    }

    override val eClass: EClass
        get() = UMLPackage.Literals.INCLUDE
}
