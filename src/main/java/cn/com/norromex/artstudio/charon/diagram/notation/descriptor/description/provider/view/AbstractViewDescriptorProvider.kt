/*
 * Bridges the generic descriptor provider to view descriptors. applyAndGet passes the context,
 * which may be null, straight to getDescriptor, and subclasses implement getDescriptor to build
 * the view descriptor.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.view

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.view.AbstractViewDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.AbstractDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorContextProvider

abstract class AbstractViewDescriptorProvider : AbstractDescriptorProvider<AbstractViewDescriptor<*>>() {
    override fun applyAndGet(contextProvider: DescriptorContextProvider?): AbstractViewDescriptor<*> =
        getDescriptor(contextProvider)
}
