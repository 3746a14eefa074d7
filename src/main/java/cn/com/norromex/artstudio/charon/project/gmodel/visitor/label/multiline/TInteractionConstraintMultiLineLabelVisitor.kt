/*
 * Builds the guard label of an interaction operand inside a combined fragment, shown in square
 * brackets at the middle of an edge. The label starts at the notation's stored position, or the
 * origin if none is stored. When the semantic resolves to an InteractionConstraint, the label is
 * moved down for the first operand and gets an id suffix when a specification exists. Its text
 * comes from the specification value. An empty guard on the last operand of an alt fragment is
 * shown as "[else]".
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.label.multiline

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GEdgePlacementBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo

import com.google.inject.Inject

import kotlin.jvm.optionals.getOrNull

import org.eclipse.uml2.uml.CombinedFragment
import org.eclipse.uml2.uml.InteractionConstraint
import org.eclipse.uml2.uml.InteractionOperatorKind

class TInteractionConstraintMultiLineLabelVisitor : AbstractGVisitor() {

    @Inject
    lateinit var idGenerator: IdGenerator

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        // The notation must be a ULabel; the cast throws otherwise and smart-casts it for the
        // position access below.
        uTypeElement as ULabel
        val labelBuilder = GLabelBuilder(uTypeElement.gModelType)
            .id(info.idGeneratorPolicy(uTypeElement))
            .alignment(0.5, 1.0)
            .position(uTypeElement.position?.run {
                GraphUtil.copy(this)
            } ?: GraphUtil.point(0.0, 0.0))
            .edgePlacement(
                GEdgePlacementBuilder().position(0.5)
                    .build()
            )
        // A missing semantic id or model, or a different element type, leaves constraint null, so
        // the label is built with no text set.
        val constraint = uTypeElement.semantic?.elementId?.let {
            info.index.getModel(it).getOrNull()
        } as? InteractionConstraint
        constraint?.run {
            // 判断是否是操作数的第一个元素
            val operand = constraint.owner
            // The constraint's owner is taken as the operand, and the operand's owner as the
            // combined fragment.
            val contextInteractionOperand = operand?.owner as? CombinedFragment
            val firstInteractionOperand = contextInteractionOperand?.operands?.firstOrNull()
            if (firstInteractionOperand == operand) {
                // 需要向下偏移一点距离
                labelBuilder.position(GraphUtil.point(0.0, 20.0))
            }
            // 设定标签文本
            val specification = constraint.specification?.stringValue()?.takeIf {
                // An empty specification string counts as no guard and falls through to the
                // else-branch below.
                it.isEmpty() == false
            }
            // The suffix depends only on a specification existing, so an empty specification still
            // gets it while showing "[]" or "[else]".
            if (constraint.specification != null) {
                // 指定节点ID占位表达式
                labelBuilder.id("${info.idGeneratorPolicy(uTypeElement)}*specification_value")
            }
            if (specification != null) {
                labelBuilder.text("[${specification}]")
            } else {
                // alt 为最后一个操作数时，需要专门指定
                val alternative =
                    (contextInteractionOperand?.interactionOperator == InteractionOperatorKind.ALT_LITERAL)
                            && (contextInteractionOperand.operands.lastOrNull() == operand)
                // For an alt fragment with operands [op1, op2], an empty guard on op2 gives
                // "[else]" and on op1 gives "[]"; other operator kinds always give "[]".
                labelBuilder.text("[${if (alternative) "else" else ""}]")
            }

        }
        return labelBuilder.build()
    }

    /**
     * Adds nothing beyond the parent's handling.
     */
    override fun applyArgs(
        uNotationElement: UTypeElement, info: VisitInfo, gModelElement: GModelElement?
    ) {
        super.applyArgs(uNotationElement, info, gModelElement)

    }

}
