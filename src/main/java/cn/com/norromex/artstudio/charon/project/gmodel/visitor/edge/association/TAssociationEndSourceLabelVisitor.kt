/*
 * Builds the name label for an association end, placed at 0.9 along the edge. The text is the
 * visibility text followed by the name of the semantic element found through the label's semantic
 * id. Nested child notation elements are turned into graph elements through VisitorRegistry and
 * added under the label.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.edge.association

import cn.com.norromex.artstudio.charon.diagram.notation.semanticIdNotNull
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GEdgePlacementBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.builder.impl.GLabelBuilder
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.project.gmodel.registry.VisitorRegistry
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.AbstractGVisitor
import cn.com.norromex.artstudio.charon.project.gmodel.visitor.VisitInfo
import cn.com.norromex.artstudio.charon.uml.notation.label.uml.visibility.VisibilityLabelProvider

import com.google.inject.Inject

import kotlin.jvm.optionals.getOrNull

import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.UMLPackage

class TAssociationEndSourceLabelVisitor : AbstractGVisitor() {
    @Inject
    lateinit var visitorRegistry: VisitorRegistry

    override fun applyArgs(
        uNotationElement: UTypeElement,
        info: VisitInfo,
        gModelElement: GModelElement?
    ) {
        super.applyArgs(uNotationElement, info, gModelElement)
    }

    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        val edgePlacement = GEdgePlacementBuilder()
            .position(0.9)
            .build()

        uTypeElement as ULabel

        val modelElement = info.index.getModel(uTypeElement.semanticIdNotNull).getOrNull()
        // The name is read reflectively through eGet. A null or non-String value becomes "".
        val name = modelElement?.eGet(UMLPackage.Literals.NAMED_ELEMENT__NAME) as? String ?: ""
        // Visibility text is produced only for a NamedElement and is "" otherwise.
        val modelInfo = (modelElement as? NamedElement)?.let { VisibilityLabelProvider(it).visibility().orEmpty() }.orEmpty()

        // An empty name blanks the whole label, visibility included. For a visibility text v and
        // the name "owner", the text is v followed by "owner".
        val gBuilder = GLabelBuilder()
            .type(uTypeElement.gModelType)
            .id(info.idGeneratorPolicy(uTypeElement))
            .text(if (name.isNotEmpty()) modelInfo + name else "")
            .edgePlacement(edgePlacement)
            .alignment(1.0, 1.0)
            .position(uTypeElement.position?.let { GraphUtil.copy(it) } ?: GraphUtil.point(0.0, 0.0))

        // Children are cast to UTypeElement, and visitors that return null are dropped.
        uTypeElement.children
            .mapNotNull { visitorRegistry[it as UTypeElement].visit(it, info) }
            .forEach { gBuilder.add(it) }

        return gBuilder.build()
    }
}
