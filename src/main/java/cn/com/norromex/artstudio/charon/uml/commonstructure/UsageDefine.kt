/*
 * Defines creation of a Usage edge between two named elements under a Package owner; the returned
 * command carries a lambda that stores the usage in the package and links its ends, and eClass
 * names the USAGE metaclass.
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
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.Usage

object UsageDefine : AbstractEdgeDefine<Usage, NamedElement, NamedElement>() {
    override fun doCreate(
        owner: EObject,
        element: Usage,
        source: NamedElement,
        target: NamedElement
    ): DeferredResultCommand<Usage> {
        return if (owner is Package) {
            // Inside the lambda, o has the smart-cast Package type, which is why packagedElements
            // is reachable here.
            SemanticEdgeCreateCommand(owner, element, source, target) { o, e, s, t ->
                o.packagedElements.add(e)
                // Source goes to clients and target to suppliers, following the direction in which
                // the edge was drawn.
                e.clients.add(s)
                e.suppliers.add(t)
            }
        } else {
            throw IllegalContainerException()
        }
    }

    override val eClass: EClass get() {
        return UMLPackage.Literals.USAGE
    }
}
