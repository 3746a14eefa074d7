/*
 * Builds the graph label for a keyword label. Its text is the label's own text when not blank,
 * else the editText string argument, else empty. Labels owned by a heading edge component are only
 * aligned. All others are attached to the edge with a placement whose position comes from the
 * edgePlacementPosition argument and whose offset depends on whether the owner's semantic element
 * has a name.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.label

import cn.com.norromex.artstudio.charon.data.getName
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GEdgePlacementBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import kotlin.jvm.optionals.getOrNull

/**
 * Visitor class that visits [ULabel].
 */
class TKeywordLabelVisitor : TStereotypeLabelVisitor() {
    override val visitType get() = "t-keyword-label"

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        // Requires the visited element to be a ULabel; any other type fails this cast with an
        // exception.
        val uLabel = uTypeElement as ULabel

        if (uLabel.owner.gModelType == "comp:as_heading_edge_comp") {
            val text = uLabel.text?.takeIf { it.isNotBlank() } ?: (uLabel.args?.get("editText") as? String) ?: ""
            return GLabelBuilder(uLabel.gModelType)
                .id(info.idGeneratorPolicy(uTypeElement))
                .alignment(0.5, 1.0)
                .text(text)
                .build()
        } else {
            // A missing or non-numeric value falls back to 0.5, the middle of the edge; an integer
            // such as 1 is widened to 1.0.
            val position = (uLabel.args["edgePlacementPosition"] as? Number)?.toDouble() ?: 0.5
            val placement = GEdgePlacementBuilder().position(position)
            val builder = GLabelBuilder(uLabel.gModelType)
                .id(info.idGeneratorPolicy(uTypeElement))
                .alignment(0.5, 1.0)

            // Resolves the owner's semantic element through the index; a missing semantic or an
            // unindexed id leaves the offset unset.
            val model = uLabel.owner.semantic?.elementId?.let { info.index.getModel(it).getOrNull() }
            if (model != null) {
                val name = getName(model)
                // A non-blank name gives an offset of 15; a null or blank name sets no offset.
                if (name.isNullOrBlank().not()) {
                    placement.offset(15.0)
                }
            }

            val text = uLabel.text?.takeIf { it.isNotBlank() } ?: (uLabel.args?.get("editText") as? String) ?: ""
            builder.text(text)
                .edgePlacement(placement.build())
            return builder.build()
        }
    }
}
