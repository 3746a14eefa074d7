/*
 * Builds the label that lists the stereotypes applied to the semantic UML element and places it at
 * the middle of an edge. The semantic model is resolved from info.semanticId through info.index.
 * If that model has a non-empty name, the edge placement gets an extra offset so the stereotype
 * line does not overlap the name. The stereotype names are joined with commas and wrapped in
 * guillemets. When there is no Element or no stereotype is applied, the text passed to the builder
 * is null.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.label

import cn.com.norromex.artstudio.charon.data.getName
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GEdgePlacementBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo

import com.google.inject.Inject

import kotlin.jvm.optionals.getOrNull

import org.eclipse.uml2.uml.Element

/**
 * 用于生成元素的构造型标签
 */
open class TStereotypeLabelVisitor : AbstractGVisitor() {

    @Inject
    lateinit var idGenerator: IdGenerator

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        // Position 0.5 is the midpoint along the edge.
        val edgePlacementBuilder = GEdgePlacementBuilder().position(0.5)
        val labelBuilder = GLabelBuilder(uTypeElement.gModelType)
            .id(info.idGeneratorPolicy(uTypeElement))
            .alignment(0.5,1.0)
        // 判断是否需要在构造型下添加一些距离
        val semantic = info.semanticId?.let { info.index.getModel(it).getOrNull() }
        if (semantic != null) {
            val name = semantic.getName()
            if (name.isNullOrEmpty() == false) {
                // Total offset is 15, applied only when a non-empty name will also be shown.
                edgePlacementBuilder.offset(10.0 + 5.0)
            }
        }
        // 获取构造型的显示文本
        val stereotypeText = (semantic as? Element)?.run {
            // 将所有的构造型显示文本整理为 , 拼接的形式
            this.appliedStereotypes?.takeIf { it.isNotEmpty() }?.map { stereotype ->
                // SysML 构造型的名称首字母小写显示
                if (stereotype.qualifiedName.startsWith("SysML::")) {
                    // A SysML stereotype named "Block" is shown as "block"; other profiles keep
                    // their names unchanged, so two stereotypes give for example «block,Custom».
                    stereotype.name.replaceFirstChar { it.lowercaseChar() }
                } else {
                    stereotype.name!!
                }
            }?.joinToString(",")
        }?.let {
            "«${it}»"
        }
        // stereotypeText is null here when the semantic is not an Element or has no applied
        // stereotypes.
        labelBuilder.text(stereotypeText)
            .edgePlacement(edgePlacementBuilder.build())
        return labelBuilder.build()
    }

}
