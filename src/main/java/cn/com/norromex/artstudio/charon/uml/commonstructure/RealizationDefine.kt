/*
 * Defines how a Realization edge is created between two named elements: doCreate accepts only a
 * Package owner and returns a command whose lambda adds the edge to that package and links both
 * ends, while eClass reports the REALIZATION metaclass.
 */
package cn.com.norromex.artstudio.charon.uml.commonstructure

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.Realization
import org.eclipse.uml2.uml.UMLPackage

object RealizationDefine : AbstractEdgeDefine<Realization, NamedElement, NamedElement>() {
    override fun doCreate(
        owner: EObject,
        element: Realization,
        source: NamedElement,
        target: NamedElement
    ): DeferredResultCommand<Realization> {
        // Any owner other than a Package is rejected with IllegalContainerException before a
        // command is built.
        return if (owner is Package) {
            SemanticEdgeCreateCommand(owner, element, source, target) { o, e, s, t ->
                o.packagedElements.add(e)
                // The drawn source becomes the client and the target the supplier, so an edge from
                // A to B records A as client of B.
                e.clients.add(s)
                e.suppliers.add(t)
            }
        } else {
            throw IllegalContainerException()
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.REALIZATION
    }
}
