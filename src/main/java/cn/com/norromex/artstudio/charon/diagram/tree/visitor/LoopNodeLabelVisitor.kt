/*
 * Labels a loop node's tree children: the inherited children plus one label per input and output
 * pin, each pin labelled by the visitor the registry holds for that pin's class.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Pin
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLPackage

class LoopNodeLabelVisitor : NamedElementLabelVisitor() {
    override val eClass: EClass get() {
        return UMLPackage.Literals.LOOP_NODE
    }

    override fun visitChildren(e: EObject): List<GLabel> {
        val element = e as StructuredActivityNode
        val pins: List<Pin> = element.structuredNodeInputs + element.structuredNodeOutputs
        val gLabels: List<GLabel> = pins
            .mapNotNull { pin ->
                labelVisitorRegistry[pin.eClass()].getOrNull()?.visit(pin)
            }

        // distinctBy keeps the first label for each id, so an inherited child wins over a pin
        // label that has the same id.
        return (super.visitChildren(e) + gLabels)
            .filterNotNull().distinctBy { it.id }
    }
}
