/*
 * Extension functions that let a UML Model, a DataItem or a SysML Namespace start label visiting.
 * Each one forwards itself to the given visitor's visit, with a semantic depth of 1 unless the
 * caller passes another depth.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor

import cn.com.norromex.artstudio.charon.data.DataItem
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel

import org.eclipse.syson.sysml.Namespace
import org.eclipse.uml2.uml.Model

fun Model.accept(iVisitor: LabelVisitor, semanticDepth: Int = 1): GLabel? {
    return iVisitor.visit(this, semanticDepth)
}

fun DataItem.accept(iVisitor: LabelVisitor, semanticDepth: Int = 1): GLabel? {
    return iVisitor.visit(this, semanticDepth)
}

fun Namespace.accept(iVisitor: LabelVisitor, semanticDepth: Int = 1): GLabel? {
    return iVisitor.visit(this, semanticDepth)
}
