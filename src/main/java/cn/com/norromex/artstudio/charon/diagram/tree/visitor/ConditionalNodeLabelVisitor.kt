/*
 * Collects the child labels of a conditional node. These are the inherited children plus labels
 * for its structured node input and output pins. Each pin is labelled by the visitor registered
 * for the pin's class, and the combined list is cleared of nulls and of repeated ids.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.glsp.graph.GLabel

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Pin
import org.eclipse.uml2.uml.StructuredActivityNode
import org.eclipse.uml2.uml.UMLPackage

/**
 * [ConditionalNodeLabelVisitor]访问[ConditionalNode]模型的标签及其子级标签
 */
class ConditionalNodeLabelVisitor : NamedElementLabelVisitor() {
    override val eClass: EClass
        get() = UMLPackage.Literals.CONDITIONAL_NODE

    override fun visitChildren(e: EObject): List<GLabel> {
        val element = e as StructuredActivityNode
        val pins = mutableListOf<Pin>()
        pins.addAll(element.getStructuredNodeInputs())
        pins.addAll(element.getStructuredNodeOutputs())
        // A pin is dropped when its class has no registered visitor or when that visitor returns
        // null.
        val gLabels = pins.mapNotNull { pin ->
            labelVisitorRegistry[pin.eClass()].getOrNull()?.visit(pin)
        }
        // distinctBy keeps the first label for each id. So a pin that already appears among the
        // inherited children keeps that label, and the pin list's copy is discarded.
        return (super.visitChildren(e) + gLabels)
            .filterNotNull()
            .distinctBy { it.id }
    }
}
