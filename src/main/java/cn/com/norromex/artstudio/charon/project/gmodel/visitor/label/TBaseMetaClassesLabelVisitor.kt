/*
 * Builds a label centred on an edge that lists the metaclasses a stereotype extends. The semantic
 * element comes from the visit index through the visit's semantic id. When there is no id, no
 * element, or the element is not a Stereotype, the label text is null. The class is open, so
 * subclasses can reuse or override this behaviour.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.label

import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GEdgePlacementBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo

import com.google.inject.Inject

import kotlin.jvm.optionals.getOrNull

import org.eclipse.uml2.uml.Stereotype

open class TBaseMetaClassesLabelVisitor : AbstractGVisitor() {
    @Inject
    lateinit var idGenerator: IdGenerator
    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        val placementBuilder = GEdgePlacementBuilder().position(0.5)
        val labelBuilder = GLabelBuilder(uTypeElement.gModelType)
            .id(info.idGeneratorPolicy.invoke(uTypeElement))
            .alignment(0.5, 1.0)
        // A null semantic id skips the lookup entirely, so the semantic element is null.
        val semanticElement = info.semanticId?.let { info.index.getModel(it).getOrNull() }
        // For extended metaclasses Class and Property the text becomes "[Class, Property]"; an
        // empty list gives "[]".
        val extendedMetaClassesTextExpr = (semanticElement as? Stereotype)?.extendedMetaclasses?.run {
            joinToString(prefix = "[", postfix = "]", separator = ", ") { it.name }
        }
        labelBuilder.text(extendedMetaClassesTextExpr).edgePlacement(placementBuilder.build())
        return labelBuilder.build()
    }
}
