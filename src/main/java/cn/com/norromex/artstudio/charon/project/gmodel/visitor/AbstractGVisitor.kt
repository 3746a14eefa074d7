/*
 * Base class for visitors that turn a notation element into a graph model element. The final visit
 * method runs the subclass's doVisit first and then applyArgs on its result, so every subclass
 * shares the same argument copying. The visit type is derived from the concrete class name.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor

import cn.com.norromex.artstudio.charon.diagram.notation.UNode
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.isPreferredSize
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement

abstract class AbstractGVisitor : GVisitor {

    /**
     * Computed from the runtime subclass, so TDiagramVisitor yields "TDiagram".
     */
    override val visitType: String = getType(javaClass)

    final override fun visit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement? {
        val gModelElement = doVisit(uTypeElement, info)

        applyArgs(uTypeElement, info, gModelElement)

        return gModelElement
    }

    protected abstract fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement?

    protected open fun applyArgs(
        uNotationElement: UTypeElement,
        info: VisitInfo,
        gModelElement: GModelElement?
    ) {
        // Only keys present on the notation element are copied, and a null result from doVisit
        // turns every put into a no-op.
        uNotationElement.args.get("fontStyle")?.let {
            gModelElement?.args?.put("fontStyle", it)
        }

        uNotationElement.args.get("nodeStyle")?.let {
            gModelElement?.args?.put("nodeStyle", it)
        }

        val semanticId = uNotationElement.semantic?.elementId

        if (semanticId != null) {
            gModelElement?.args?.put("x_id", semanticId)
        }

        if (uNotationElement is UNode && gModelElement != null) {
            gModelElement.args?.put("isPS", uNotationElement.isPreferredSize)
        }
    }

    companion object {
        fun getType(clazz: Class<*>): String {
            // Removes every occurrence of "Visitor" in the name, not just a trailing one.
            return clazz.simpleName.replace("Visitor", "")
        }
    }
}
