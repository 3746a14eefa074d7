/*
 * Builds a centred edge label for a SysML state that shows «parallel» when the resolved semantic
 * element is a parallel StateUsage or StateDefinition. The semantic element is looked up from the
 * visit's index by its semantic id. In every other case the text is null.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.label

import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GEdgePlacementBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import kotlin.jvm.optionals.getOrNull
import org.eclipse.syson.sysml.StateDefinition
import org.eclipse.syson.sysml.StateUsage

class TParallelLabelVisitor : AbstractGVisitor() {
    override val visitType: String
        get() = "TParallelLabel"

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        val placement = GEdgePlacementBuilder().position(0.5).build()
        val labelBuilder = GLabelBuilder(uTypeElement.gModelType)
            .id(info.idGeneratorPolicy.invoke(uTypeElement))
            .alignment(0.5, 1.0)
            .edgePlacement(placement)

        val semantic = info.semanticId?.let { info.index.getModel(it).getOrNull() }
        // A missing semantic id, a missing model, or any other element type counts as not
        // parallel.
        val isParallel = when (semantic) {
            is StateUsage -> semantic.isIsParallel
            is StateDefinition -> semantic.isIsParallel
            else -> false
        }
        // Null text is passed to the builder in the non-parallel case rather than an empty string.
        labelBuilder.text(if (isParallel) "«parallel»" else null)

        return labelBuilder.build()
    }
}
