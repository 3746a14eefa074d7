/*
 * Freeform node provider that passes createCompartment = true to its base class and overrides how
 * the freeform compartment descriptor is built.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.FreeformCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig

class FreeformCompNodeDescriptorProvider(config: DescriptorProviderConfig?) :
    FreeformNodeDescriptorProvider(config, createCompartment = true) {
    override fun FreeformCompartment(receiver: (FreeformCompartmentDescriptor) -> Unit): FreeformCompartmentDescriptor {
        // A new descriptor with the fixed id "comp:as_comp" is made on every call; the receiver
        // configures it, and the same instance is returned.
        return FreeformCompartmentDescriptor("comp:as_comp").apply {
            receiver(this)
        }
    }

}
