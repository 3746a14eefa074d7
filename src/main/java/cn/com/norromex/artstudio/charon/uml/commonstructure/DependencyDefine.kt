/*
 * Builds the command that creates a UML Dependency edge between two named elements. doCreate
 * accepts only a Package owner. The command's lambda stores the dependency in the package's
 * packaged elements, then adds the source to clients and the target to suppliers. Other owners
 * raise IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.uml.commonstructure

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Dependency
import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.UMLPackage

object DependencyDefine : AbstractEdgeDefine<Dependency, NamedElement, NamedElement>() {
    override val eClass: EClass get() = UMLPackage.Literals.DEPENDENCY

    override fun doCreate(
        owner: EObject, element: Dependency, source: NamedElement, target: NamedElement
    ): DeferredResultCommand<Dependency> {
        // For example, a Class owner falls through to the else branch and throws
        // IllegalContainerException, so no command is created.
        return when (owner) {
            is Package -> SemanticEdgeCreateCommand(owner, element, source, target) { o: Package, e: Dependency, s: NamedElement, t: NamedElement ->
                o.packagedElements.add(e)

                // The source is added as client and the target as supplier, matching the edge's
                // direction.
                e.clients.add(s)
                e.suppliers.add(t)
            }

            else -> throw IllegalContainerException()
        }
    }
}
