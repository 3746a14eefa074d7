/*
 * Node counterpart of EdgeCreator. The config goes to AbstractNodeDescriptorProviderCreator, and
 * each getDescriptorProvider call runs the stored lambda with the config passed in, so providers
 * are produced on demand.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.AbstractNodeDescriptorProviderCreator
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node.AbstractShapeDescriptorProvider

class NodeCreator(
    config: DescriptorProviderConfig?, val descriptorProviderFunction: (DescriptorProviderConfig?) -> AbstractShapeDescriptorProvider<*>
) : AbstractNodeDescriptorProviderCreator(config) {

    override fun getDescriptorProvider(config: DescriptorProviderConfig?): AbstractShapeDescriptorProvider<*> {
        return descriptorProviderFunction(config)
    }
}
