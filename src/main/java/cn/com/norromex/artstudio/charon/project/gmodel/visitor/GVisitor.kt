/*
 * Contract for turning one notation element into a graph element, with a type string to key the
 * visitor, where visit may return null.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor

import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement

interface GVisitor {
    val visitType: String

    fun visit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement?
}
