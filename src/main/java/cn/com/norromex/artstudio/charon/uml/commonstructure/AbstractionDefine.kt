/*
 * Builds the command that creates a UML Abstraction edge between two named elements. doCreate
 * accepts only a Package owner. The lambda handed to SemanticEdgeCreateCommand adds the
 * abstraction to the package's packaged elements, records the source as client and the target as
 * supplier. Any other owner raises IllegalContainerException, and no command is returned.
 */
package cn.com.norromex.artstudio.charon.uml.commonstructure

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Abstraction
import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.Package
import org.eclipse.uml2.uml.UMLPackage

object AbstractionDefine : AbstractEdgeDefine<Abstraction, NamedElement, NamedElement>() {
    /**
     * The UML2 metaclass literal for the Abstraction elements this definition creates.
     */
    override val eClass: EClass get() = UMLPackage.Literals.ABSTRACTION

    override fun doCreate(
        owner: EObject, element: Abstraction, source: NamedElement, target: NamedElement
    ): DeferredResultCommand<Abstraction> {
        return when (owner) {
            is Package -> SemanticEdgeCreateCommand(owner, element, source, target) { o: Package, e: Abstraction, s: NamedElement, t: NamedElement ->
                o.packagedElements.add(e)

                // Direction matters here: the edge's source end becomes the client and its target
                // end the supplier.
                e.clients.add(s)
                e.suppliers.add(t)
            }

            else -> throw IllegalContainerException()
        }
    }
}
