/*
 * Creates connection point references and overrides the inherited Region-only rule so that a State
 * may also own them. In a Region the element is added to the subvertices and named; in a State it
 * goes into the state's connections and no name is generated. Other owners raise
 * IllegalContainerException.
 */
package cn.com.norromex.artstudio.charon.uml.statemachines

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.ConnectionPointReference
import org.eclipse.uml2.uml.Region
import org.eclipse.uml2.uml.State
import org.eclipse.uml2.uml.UMLPackage

object ConnectionPointReferenceDefine : AbstractVertexDefine<ConnectionPointReference>() {
    /**
     * Overrides the Vertex metaclass inherited from AbstractVertexDefine.
     */
    override val eClass: EClass get() {
        return UMLPackage.Literals.CONNECTION_POINT_REFERENCE
    }

    override fun doCreate(
        owner: EObject,
        element: ConnectionPointReference
    ): DeferredResultCommand<ConnectionPointReference> {
        if (owner is Region) {
            return SemanticNodeCreateCommand(owner, element, f = { region, cpr ->
                region.subvertices.add(cpr)
                cpr.name = generateNamedElementName(cpr)
            })
        } else if (owner is State) {
            // Only the connections list changes here; the element's name is left as it was.
            return SemanticNodeCreateCommand(owner, element, f = { state, cpr ->
                state.connections.add(cpr)
            })
        } else {
            throw IllegalContainerException()
        }
    }
}
