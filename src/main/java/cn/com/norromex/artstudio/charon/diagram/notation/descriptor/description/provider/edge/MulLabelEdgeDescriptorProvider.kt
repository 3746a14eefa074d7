/*
 * Builds the descriptor for one diagram edge from suppliers for its semantic element and its
 * source and target notation, plus an args map that can carry routing points and a router kind.
 * The descriptor is filled inside the inherited Edge builder, and each step writes into that one
 * descriptor's fields and args. Element type, keyword value, decorations and the dashed-line flag
 * all come from the constructor. The show… checks decide whether a stereotype label is added and
 * whether a heading compartment is added with a keyword label, a named label or both.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.HeadCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.AbstractEdgeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.DefaultEdgeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

/**
 * Every constructor value is handed to EdgeDescriptorProvider, and this class only overrides how
 * the descriptor is assembled.
 */
class MulLabelEdgeDescriptorProvider(
    config: DescriptorProviderConfig?,
    keywordValue: String? = null,
    elementType: ElementType<*>? = null,
    decors: List<GDecoration> = emptyList(),
    isDashedLine: Boolean = false
) : EdgeDescriptorProvider(config, keywordValue, elementType, decors, isDashedLine) {

    override fun getDescriptor(
        semanticElement: Supplier<out EObject?>?,
        sourceSemantic: Supplier<out EObject?>?,
        sourceNotationSupplier: Supplier<out UContainable?>?,
        targetSemantic: Supplier<out EObject?>?,
        targetNotationSupplier: Supplier<out UContainable?>?,
        args: Map<String, Any?>
    ): AbstractEdgeDescriptor {
        return Edge {
            val edgeDescriptor = this
            edgeDescriptor.semanticSupplier = semanticElement
            edgeDescriptor.sourceNotationSupplier = sourceNotationSupplier
            edgeDescriptor.targetNotationSupplier = targetNotationSupplier
            // An absent key gives null routing points, and a value that is not a List fails the
            // cast with ClassCastException.
            edgeDescriptor.routingPoints = args["routingPoints"] as List<GPoint>?
            kotlin.run {
                // "routerKind" is copied into the descriptor's args only when present and
                // non-null; a non-String value throws on the cast.
                args["routerKind"] as String?
            }?.let {
                edgeDescriptor.args["routerKind"] = it
            }

            // The dashed CSS class is added only when an element type is also set, so without one
            // a dashed flag has no effect here.
            if (elementType != null && dashedLine) {
                edgeDescriptor.args["cssClasses"] = listOf("as-dashed-line")
            }
            elementType?.let {
                // The element type's id fixes the graph-model type, and its definition's semantic
                // type id is stored under "semanticType".
                edgeDescriptor.gModelTypeProvider = gModelTypeProvider(it.elementTypeId)
                edgeDescriptor.args["semanticType"] = it.define.semanticTypeId
            }
            edgeDescriptor.decorations = decors
            if (showHeadStereotype()) {
                edgeDescriptor.StereotypeLabel()
            }
            // The heading compartment is created only if at least one of its labels will show, so
            // an edge never gets an empty head.
            if (showHeadNamedLabel() || showHeadKeyword()) {
                edgeDescriptor.EdgeHead("comp:as_heading_edge_comp") {
                    val edgeHeadDescriptor = this
                    // The keyword label is added before the named label, so it comes first inside
                    // the head; keywordValue may be null.
                    if (showHeadKeyword()) {
                        edgeHeadDescriptor.KeywordLabel(keywordValue)
                    }
                    if (showHeadNamedLabel()) {
                        edgeHeadDescriptor.NamedLabel(gModelType = "label:as_heading_edge")
                    }
                }
            }
        }
    }
}
