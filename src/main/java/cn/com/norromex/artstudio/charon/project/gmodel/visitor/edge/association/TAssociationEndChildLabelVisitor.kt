/*
 * Builds the multiplicity label shown at one end of an association. It looks up the semantic
 * element by the label's semantic id. When that element is a UML MultiplicityElement, it joins the
 * provider's multiplicity text, trimmed and with its brackets removed, to the
 * additional-multiplicity text. If the element is missing or is not a MultiplicityElement, the
 * label text is empty.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.edge.association

import cn.com.norromex.artstudio.charon.diagram.notation.semanticIdNotNull
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.multiplicity.AdditionalMultLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.multiplicity.MultiplicityLabelProvider

import kotlin.jvm.optionals.getOrNull

import org.eclipse.uml2.uml.MultiplicityElement

class TAssociationEndChildLabelVisitor : AbstractGVisitor() {
    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        uTypeElement as ULabel

        val modelElement = info.index.getModel(uTypeElement.semanticIdNotNull).getOrNull()
        val multElement = modelElement as? MultiplicityElement
        val mult = multElement?.let {
            val multInfo = MultiplicityLabelProvider(it).multiplicity()
            // Example: " [0..*] " trims to "[0..*]" and becomes "0..*". removeSurrounding strips
            // brackets only when both are present, so "[1" is kept as is, and a null result
            // becomes "".
            multInfo?.trim()?.removeSurrounding("[", "]") ?: ""
        }.orEmpty()
        val additionalMult = multElement?.let {
            val multInfo = AdditionalMultLabelProvider(it).additionalMult()
            multInfo.orEmpty()
        }.orEmpty()

        // The two parts are joined with no separator between them.
        return GLabelBuilder()
            .type(uTypeElement.gModelType)
            .id(info.idGeneratorPolicy(uTypeElement))
            .text(mult + additionalMult)
            .alignment(1.0, 1.0) // 末端
            .position(uTypeElement.position?.let { GraphUtil.copy(it) } ?: GraphUtil.point(0.0, 0.0))
            .build()
    }
}
