/*
 * Turns an enumeration-literal notation element into a graph label that shows only the literal's
 * name. The element's semantic id is looked up in the visit index, the name comes from the
 * inherited helper, and the label id comes from the visit's id policy.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.listelement

import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import com.google.inject.Inject
import org.eclipse.uml2.uml.EnumerationLiteral
import kotlin.jvm.optionals.getOrNull

class TEnumerationLiteralListVisitor  : TAbstractListVisitor()  {

    /**
     * Filled by the injector after construction, so reading it before injection throws.
     */
    @Inject
    lateinit var idGenerator: IdGenerator

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        // If the index has no model for the element id, or it is not an EnumerationLiteral, the
        // cast throws.
        val enumerationLiteral = info.index.getModel(uTypeElement.semantic.elementId).getOrNull() as EnumerationLiteral
        val name = name(enumerationLiteral)
        // todo 加上可见性
        return GLabelBuilder(uTypeElement.gModelType)
            .id(info.idGeneratorPolicy.invoke(uTypeElement))
            .text("$name")
            .build()
    }

    /**
     * Only delegates, so the base class's argument handling applies unchanged.
     */
    override fun applyArgs(
        uNotationElement: UTypeElement,
        info: VisitInfo,
        gModelElement: GModelElement?
    ) {
        super.applyArgs(uNotationElement, info, gModelElement)
    }
}
