/*
 * Adapts a lambda into an AbstractEdgeNotationCommandCreator. The config goes to the base class,
 * and each getDescriptorProvider call runs the lambda with the config it is given, returning
 * whatever edge descriptor provider the lambda builds.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.instance

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.creator.notation.inteface.AbstractEdgeNotationCommandCreator
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.edge.AbstractEdgeDescriptorProvider

class EdgeCreator(
    config: DescriptorProviderConfig?,
    val descriptorProviderFunction: (DescriptorProviderConfig?) -> AbstractEdgeDescriptorProvider
)
    : AbstractEdgeNotationCommandCreator(config) {

    override fun getDescriptorProvider(config: DescriptorProviderConfig?): AbstractEdgeDescriptorProvider {
        return descriptorProviderFunction(config)
    }
}
