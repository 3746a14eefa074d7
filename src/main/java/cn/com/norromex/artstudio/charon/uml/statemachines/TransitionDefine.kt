/*
 * Creates transitions between vertices inside a region. doCreate accepts only a Region owner and
 * throws IllegalContainerException for any other owner; its callback adds the transition to the
 * region and then links both ends.
 */
package cn.com.norromex.artstudio.charon.uml.statemachines

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.edge.SemanticEdgeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractEdgeDefine
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Region
import org.eclipse.uml2.uml.Transition
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.Vertex

object TransitionDefine :
    AbstractEdgeDefine<Transition, Vertex, Vertex>() {
    override val eClass: EClass
        get() = UMLPackage.Literals.TRANSITION

    override fun doCreate(owner: EObject, element: Transition, source: Vertex, target: Vertex):
            DeferredResultCommand<Transition> =
         when (owner) {
            is Region -> SemanticEdgeCreateCommand(
                owner,
                element,
                source,
                target
            ) { o, e, s, t ->
                o.transitions.add(e)
                // Both ends are set on the transition, which is then added to the source's
                // outgoings and the target's incomings, so each side of the link refers to the
                // other.
                e.source = s
                e.target = t
                s.outgoings.add(e)
                t.incomings.add(e)
            }
            else -> throw IllegalContainerException()
        }

}
