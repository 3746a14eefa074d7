/*
 * Builds a graph label from a ULabel notation element, or returns null when the element is marked
 * hidden.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.node

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo

import com.google.inject.Inject

class TSeparatorVisitor : AbstractGVisitor() {

    @Inject
    lateinit var idGenerator: IdGenerator

    override fun doVisit(
        uTypeElement: UTypeElement,
        info: VisitInfo
    ): GModelElement? {
        uTypeElement as ULabel
        // A visible argument equal to 0 drops the element, and no label is built.
        val args = uTypeElement.args?.let { it["visible"] }
        if (args != null && args == 0) {
            return null
        }

        val builder = GLabelBuilder(uTypeElement.gModelType)
            .id(idGenerator.getOrCreateId(uTypeElement))
        // A null text becomes an empty label rather than failing.
        return builder.text(uTypeElement.text ?: "")
            .build()
    }
}
