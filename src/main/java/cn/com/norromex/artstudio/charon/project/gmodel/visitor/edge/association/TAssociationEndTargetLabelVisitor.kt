/*
 * Builds the graph label for an association end. The label sits at 0.1 along its edge and shows
 * the semantic element's visibility text followed by its name. The semantic element is looked up
 * through the visit index by the notation's semantic id. Each notation child is turned into a
 * graph element by the visitor the registry returns for it, and is nested under the label.
 */
package cn.com.norromex.artstudio.charon.project.gmodel.visitor.edge.association

import cn.com.norromex.artstudio.charon.diagram.notation.ULabel
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement
import cn.com.norromex.artstudio.charon.diagram.notation.semanticIdNotNull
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

class TAssociationEndTargetLabelVisitor: AbstractGVisitor() {
    @Inject
    lateinit var visitorRegistry: VisitorRegistry
    override fun doVisit(uTypeElement: UTypeElement, info: VisitInfo): GModelElement {
        // GLSP edge placement positions are fractions of the edge length, so 0.1 is one tenth of
        // the way along it.
        val placement = GEdgePlacementBuilder().position(0.1).build()
        val uLabel = uTypeElement as ULabel
        val semanticElement = info.index.getModel(uTypeElement.semanticIdNotNull).getOrNull()
        // Reads the name reflectively through EMF; a missing element or a non-String value both
        // become an empty name.
        val elementName = (semanticElement?.eGet(UMLPackage.Literals.NAMED_ELEMENT__NAME) as? String) ?: ""
        // Only NamedElement carries visibility; a null provider result and a non-named element
        // both give an empty prefix.
        val visibility = (semanticElement as? NamedElement)?.let { VisibilityLabelProvider(it).visibility() ?: "" } ?: ""
        // Unnamed ends get no label text, not even the visibility marker
        val labelText = if (elementName.isNotEmpty()) {
            // Visibility and name are joined with no separator between them.
            visibility + elementName
        } else {
            ""
        }
        val labelBuilder = GLabelBuilder()
            .type(uLabel.gModelType)
            .id(info.idGeneratorPolicy.invoke(uTypeElement))
            .text(labelText)
            .edgePlacement(placement)
            .alignment(1.0, 1.0)

        // A notation label without a stored position falls back to the origin.
        val position = uLabel.position?.let { GraphUtil.copy(it) } ?: GraphUtil.point(0.0, 0.0)
        labelBuilder.position(position)

        // Every child must be a UTypeElement, or the cast throws; children whose visitor returns
        // null are dropped.
        uLabel.children
            .mapNotNull { child ->
                val typeChild = child as UTypeElement
                val gChildVisitor = visitorRegistry.get(typeChild)
                gChildVisitor.visit(typeChild, info)
            }
            .forEach(labelBuilder::add)
        return labelBuilder.build()
    }

    /**
     * Adds nothing beyond the base implementation.
     */
    override fun applyArgs(
        uNotationElement: UTypeElement,
        info: VisitInfo,
        gModelElement: GModelElement?
    ) {
        super.applyArgs(uNotationElement, info, gModelElement)
    }
}
