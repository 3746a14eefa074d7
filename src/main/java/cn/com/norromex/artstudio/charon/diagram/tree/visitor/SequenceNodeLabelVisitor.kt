/*
 * Labels a sequence node's tree children: the inherited children, followed by a label for each
 * executable node made by the visitor the registry holds for that node's class.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.glsp.graph.GLabel
import kotlin.jvm.optionals.getOrNull
import org.eclipse.emf.ecore.EClass
import org.eclipse.emf.ecore.EObject
import org.eclipse.uml2.uml.Connector
import org.eclipse.uml2.uml.Relationship
import org.eclipse.uml2.uml.SequenceNode
import org.eclipse.uml2.uml.UMLPackage

class SequenceNodeLabelVisitor : NamedElementLabelVisitor() {
    override val eClass: EClass get() {
        return UMLPackage.Literals.SEQUENCE_NODE
    }

    override fun visitChildren(e: EObject): List<GLabel> {
        val element = e as SequenceNode
        // A node gets no label if it is a relationship or connector, if its class has no
        // registered visitor, or if that visitor returns null.
        val gLabels = element.executableNodes
            .filter {
                it !is Relationship && it !is Connector
            }
            .mapNotNull { node ->
                labelVisitorRegistry[node.eClass()].getOrNull()?.visit(node)
            }

        // Base children come first, then nodes in executable order; repeated ids are kept.
        return  super.visitChildren(e) + gLabels
    }
}
