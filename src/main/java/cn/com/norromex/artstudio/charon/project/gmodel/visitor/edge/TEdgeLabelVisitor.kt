/*
 * Builds the GLSP label that shows an edge's name. It looks up the semantic model for
 * info.semanticId in the model index, reads its UML name, and puts that text on a label placed on
 * the edge. It depends on the edge visitor having stored the edge's semantic id in the shared
 * VisitInfo before this child is visited.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.edge

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GEdgePlacementBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import com.google.inject.Inject
import kotlin.jvm.optionals.getOrNull
import org.eclipse.uml2.uml.UMLPackage

/**
 * 负责转换 TEdge 中的 TLabel
 */
class TEdgeLabelVisitor : AbstractGVisitor() {

    @Inject
    lateinit var idGenerator: IdGenerator

    /**
     * A missing model, or a name that is not a String, gives empty text.
     */
    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        val index = info.index
        val uLabel = uTypeElement as ULabel

        // The !! throws when no semantic id was recorded, so visiting this label without a
        // preceding edge visit fails here.
        val semanticId = info.semanticId!!
        // 获取关联元素上的名称并设置为标签文本
        // 默认获取语义元素上名字作为其标签名，名字为空时使用空字符串
        val name = index.getModel(semanticId).getOrNull()
            ?.eGet(UMLPackage.Literals.NAMED_ELEMENT__NAME)
            ?.let { it as? String } ?: ""

        // Position 0.5 places the label halfway along the edge.
        val placement = GEdgePlacementBuilder().position(0.5).build()
        // The label id comes from the visit's id policy applied to this notation element, not from
        // the injected idGenerator.
        return GLabelBuilder(uLabel.gModelType)
            .id(info.idGeneratorPolicy.invoke(uTypeElement))
            .alignment(0.1,0.2)
            .text(name)
            .edgePlacement(placement)
            .build()
    }
}
