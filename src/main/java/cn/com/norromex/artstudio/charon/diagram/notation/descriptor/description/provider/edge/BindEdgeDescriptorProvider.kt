/*
 * Provides descriptors for binding edges, passing "=" to EdgeDescriptorProvider together with the
 * element type, decorations and dashed-line flag. getDescriptor fills an Edge with the suppliers
 * and routing data from args. When an element type is set, it also adds a dashed CSS class, a
 * model type and a semantic type. It finishes with a head compartment holding an "=" label and a
 * second heading label.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.edge.AbstractEdgeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint

import java.util.function.Supplier

import org.eclipse.emf.ecore.EObject

class BindEdgeDescriptorProvider(
    config: DescriptorProviderConfig?,
    elementType: ElementType<*>?,
    decors: List<GDecoration>? = listOf(),
    isDashedLine: Boolean = false
) : EdgeDescriptorProvider(config, "=", elementType, decors,isDashedLine) {

    override fun getDescriptor(
        semanticElement: Supplier<out EObject?>?,
        sourceSemantic: Supplier<out EObject?>?,
        sourceNotationSupplier: Supplier<out UContainable?>?,
        targetSemantic: Supplier<out EObject?>?,
        targetNotationSupplier: Supplier<out UContainable?>?,
        args: Map<String, Any?>
    ): AbstractEdgeDescriptor {
        return Edge {
            this.semanticSupplier = semanticElement
            this.sourceNotationSupplier = sourceNotationSupplier
            this.targetNotationSupplier = targetNotationSupplier
            // A missing routingPoints key leaves routingPoints null. routerKind is copied only
            // when present, and its value must then be a String.
            @Suppress("UNCHECKED_CAST")
            this.routingPoints = args["routingPoints"] as List<GPoint>?
            args["routerKind"]?.let { this.args["routerKind"] = it as String }
            // The dashed style needs both an element type and the inherited dashedLine flag, so
            // with a null element type the line stays solid.
            if (elementType != null && dashedLine) {
                this.args["cssClasses"] = listOf("as-dashed-line")
            }
            elementType?.let {
                // The qualified this selects the provider's gModelTypeProvider function, not a
                // member of the edge being built.
                gModelTypeProvider = this@BindEdgeDescriptorProvider.gModelTypeProvider(it.elementTypeId)
                this.args["semanticType"] = it.define.semanticTypeId
            }
            decorations = decors
            // The stereotype label is added only when the provider's showHeadStereotype() returns
            // true.
            if (this@BindEdgeDescriptorProvider.showHeadStereotype()) {
                StereotypeLabel()
            }
            EdgeHead("comp:as_heading_edge_comp") {
                NamedLabel("=","label:as_label")
                // This label is given only a model type and no text.
                NamedLabel(gModelType = "label:as_heading_edge")
            }
        }
    }
}
