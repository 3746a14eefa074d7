/*
 * Builds the label for a UML Constraint whose text is the bodies of its OpaqueExpression
 * specification, one body per line, wrapped in braces.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.label.multiline

import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.node.listelement.TAbstractListVisitor

import com.google.inject.Inject

import kotlin.jvm.optionals.getOrNull

import org.eclipse.uml2.uml.Constraint
import org.eclipse.uml2.uml.OpaqueExpression

class TConstraintMultiLineLabelVisitor : TAbstractListVisitor() {

    @Inject
    lateinit var idGenerator: IdGenerator

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        val semanticId = uTypeElement.semantic.elementId
        // The semantic must resolve to a Constraint; a missing model or another type makes this
        // unchecked cast throw.
        val constraint = info.index.getModel(semanticId).getOrNull() as Constraint
        val opaqueExpression = constraint.specification as? OpaqueExpression

        // Bodies ["a > 0", "b < 5"] give "a > 0\nb < 5", shown as "{a > 0\nb < 5}"; a missing or
        // non-opaque specification gives "{}".
        val labelValue = opaqueExpression?.bodies?.joinToString(separator = "\n") ?: ""
        // Only opaque-expression specifications get the "*specification_body" id suffix; other
        // constraints keep the plain policy id.
        val placeholderExpressionFlag = if (opaqueExpression == null) ""
        else "*specification_body"

        return GLabelBuilder(uTypeElement.gModelType)
            .id(info.idGeneratorPolicy(uTypeElement) + placeholderExpressionFlag)
            .text("{$labelValue}")
            .build()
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
