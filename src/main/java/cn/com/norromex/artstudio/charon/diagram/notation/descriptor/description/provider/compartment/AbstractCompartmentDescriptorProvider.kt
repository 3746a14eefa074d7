/*
 * Base for compartment descriptor providers. It fixes the shape provider's descriptor type to
 * compartment descriptors and returns null for position and dimension whatever is passed in. It
 * also offers a builder helper that creates a freeform compartment descriptor, runs a
 * configuration lambda on it and returns it.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.compartment

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.AbstractCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.FreeformCompartmentDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.AbstractShapeDescriptorProvider
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint

abstract class AbstractCompartmentDescriptorProvider(config: DescriptorProviderConfig?) :
    AbstractShapeDescriptorProvider<AbstractCompartmentDescriptor>(config) {
    override fun getPosition(position: GPoint?): GPoint? {
        return null
    }

    override fun getDimension(dimension: GDimension?): GDimension? {
        return null
    }

    /**
     * Builder in type-safe DSL style: the receiver lambda runs on the new descriptor before it is
     * returned, so every setting made inside it is in place for the caller. Without an override
     * the model type falls back to "comp:as_freeform".
     */
    fun FreeformCompartment(
        overrideGModelType: String? = null,
        nodeDescription: FreeformCompartmentDescriptor.() -> Unit
    ): FreeformCompartmentDescriptor {
        val freeformCompartmentDescriptor = FreeformCompartmentDescriptor(overrideGModelType ?: "comp:as_freeform")
        freeformCompartmentDescriptor.nodeDescription()
        return freeformCompartmentDescriptor
    }
}
