/*
 * Gives node descriptor providers a builder that creates a container node descriptor and lets a
 * configuration block fill it in, on top of the shape provider's position, dimension and context
 * handling.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.AbstractNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.ContainerNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig

/**
 * Config defaults to null, which the shape provider replaces with a
 * DefaultDescriptorProviderConfig.
 */
abstract class AbstractNodeDescriptorProvider(config: DescriptorProviderConfig? = null) :
    AbstractShapeDescriptorProvider<AbstractNodeDescriptor>(config) {

    /**
     * Builds a fresh descriptor on every call, lets the caller's block configure it, then returns
     * it.
     */
    protected open fun ContainerNode(nodeDescription: ContainerNodeDescriptor.() -> Unit): ContainerNodeDescriptor {
        val descriptor = ContainerNodeDescriptor()
        nodeDescription.invoke(descriptor)
        return descriptor
    }
}
