/*
 * Gives state-machine vertices one shared creation rule: a vertex may only be placed in a Region,
 * where it joins the subvertices and receives a generated name. Any other owner raises
 * IllegalContainerException. Subclasses fix the concrete type through the generic parameter and
 * may override eClass, which defaults to the abstract Vertex metaclass.
 */
package cn.com.norromex.artstudio.charon.uml.statemachines

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IllegalContainerException
import cn.com.norromex.artstudio.charon.uml.base.command.DeferredResultCommand
import cn.com.norromex.artstudio.charon.uml.base.command.instance.node.SemanticNodeCreateCommand
import cn.com.norromex.artstudio.charon.uml.base.define.AbstractNodeDefine
import cn.com.norromex.artstudio.charon.uml.generator.generateNamedElementName
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Region
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.Vertex

abstract class AbstractVertexDefine<T: Vertex> : AbstractNodeDefine<T>() {
    /**
     * Subclasses such as StateDefine override this with their concrete metaclass.
     */
    override val eClass: EClass get() {
        return UMLPackage.Literals.VERTEX
    }

    override fun doCreate(owner: EObject, element: T): DeferredResultCommand<T> {
        if (owner is Region) {
            return SemanticNodeCreateCommand(owner, element, f = { region, vertex ->
                region.subvertices.add(vertex)
                vertex.name = generateNamedElementName(vertex)
            })
        } else {
            throw IllegalContainerException()
        }
    }
}
