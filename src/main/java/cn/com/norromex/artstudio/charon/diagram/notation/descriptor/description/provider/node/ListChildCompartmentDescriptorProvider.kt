/*
 * Supplies the descriptor for a list-type child compartment by creating a
 * ListChildCompartmentDescriptor and attaching only the semantic supplier.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.AbstractNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.ListChildCompartmentDescriptor
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import java.util.function.Supplier
import org.eclipse.emf.ecore.EObject

/**
 * List 类型子容器的节点.
 */
class ListChildCompartmentDescriptorProvider : AbstractNodeDescriptorProvider(null) {
    override fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?,
        position: GPoint?,
        dimension: GDimension?,
        args: Map<String, Any?>
    ): AbstractNodeDescriptor {
        // Position, dimension and args are not passed on; each call returns a new instance that
        // carries only the semantic supplier.
        val node = ListChildCompartmentDescriptor().apply {
            this.semanticSupplier = semanticSupplier
        }
        return node
    }
}
