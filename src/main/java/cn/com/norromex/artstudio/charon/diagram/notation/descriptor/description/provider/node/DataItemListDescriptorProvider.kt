/*
 * Builds the descriptor for a list of data items. getDescriptor returns a new list-child
 * compartment descriptor on each call, linked to the caller's semantic supplier. It also attaches
 * a type provider that fixes the graph model type of the list's items. The provider keeps no state
 * besides the element type id passed in at construction.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.GModelTypeProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.AbstractNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.ListChildCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint

import java.util.function.Supplier

import org.eclipse.emf.ecore.EObject

class DataItemListDescriptorProvider(
    config: DescriptorProviderConfig?,
    private val elementTypeId: String,
) : AbstractNodeDescriptorProvider(config) {

    override fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?,
        position: GPoint?,
        dimension: GDimension?,
        args: Map<String, Any?>,
    ): AbstractNodeDescriptor {
        // Only the semantic supplier and type provider are set; position, dimension and args are
        // not applied to the list descriptor.
        return ListChildCompartmentDescriptor().also {
            // The supplier is stored without being called, so no semantic object is read while the
            // descriptor is built.
            it.semanticSupplier = semanticSupplier
            it.gModelTypeProvider = propertyGModelTypeProvider(elementTypeId)
        }
    }

    private fun propertyGModelTypeProvider(
        elementTypeId: String
    ): GModelTypeProvider {
        // Every item gets the item-label type, whatever the default type or semantic object.
        return object : GModelTypeProvider {
            override fun gModelType(defaultGModelType: String, semanticSupplier: Supplier<out EObject?>?): String {
                // This is the same id that ContainerNodeDescriptorProvider gives its language
                // label, so both labels are typed alike.
                return "label:as_item_label"
            }
        }
    }
}
