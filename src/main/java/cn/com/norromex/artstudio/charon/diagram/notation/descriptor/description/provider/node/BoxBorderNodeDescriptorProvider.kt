/*
 * Builds a border node descriptor from the given semantic supplier, position and dimension, taking
 * port side and layout from the args map and adding a named label.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.BorderNodeDescriptor
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

class BoxBorderNodeDescriptorProvider : BorderNodeDescriptorProvider() {

    override fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?,
        position: GPoint?,
        dimension: GDimension?,
        args: Map<String, Any?>,
    ): BorderNodeDescriptor {
        return BorderNodeDescriptor().apply {
            // A missing key or a non-String value both fall back to an empty string.
            portSide = args["portSide"] as? String ?: ""
            layout = args["layout"] as? String ?: ""
            // The explicit this selects the descriptor's property, because the bare name means the
            // parameter of the same name.
            this.semanticSupplier = semanticSupplier
            this.position = position
            this.dimension = dimension
            NamedLabel()
        }
    }

}
