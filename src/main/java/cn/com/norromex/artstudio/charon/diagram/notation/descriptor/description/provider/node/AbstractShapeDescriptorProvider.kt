/*
 * Turns a generic DescriptorContextProvider into the four-argument getDescriptor call that
 * concrete node and port providers implement. Position and dimension are read only from a
 * NodeDescriptorContextProvider and pass through the overridable getPosition and getDimension
 * hooks. A null configuration is replaced with DefaultDescriptorProviderConfig.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.AbstractDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.dimensionHelper
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.positionHelper
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.AbstractDescriptorProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DefaultDescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorContextProvider
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.DescriptorProviderConfig
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.NodeDescriptorContextProvider
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

/**
 * 图形(节点、端口)元素描述器的抽象描述器提供者
 *
 */
abstract class AbstractShapeDescriptorProvider<T : AbstractDescriptor<*>>(
    configuration: DescriptorProviderConfig?
) : AbstractDescriptorProvider<T>(configuration ?: DefaultDescriptorProviderConfig()) {

    /**
     * Subclasses build the descriptor from values already adjusted by the hooks, never from the
     * raw context.
     */
    abstract fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?,
        position: GPoint?,
        dimension: GDimension?,
        args: Map<String, Any?>
    ): T

    /**
     * By default this delegates to positionHelper, and subclasses can override it to change how
     * the incoming position is treated.
     */
    protected open fun getPosition(position: GPoint?): GPoint? {
        return positionHelper(position)
    }

    protected open fun getDimension(dimension: GDimension?): GDimension? {
        return dimensionHelper(dimension)
    }

    override fun getDescriptor(contextProvider: DescriptorContextProvider?): T {
        // A null context, or one of another kind, gives null position and dimension to the hooks.
        // The semantic supplier and args are still read from any non-null context, and a null
        // context gives a null supplier and an empty args map.
        val descriptorContextProvider = contextProvider as? NodeDescriptorContextProvider
        return getDescriptor(
            contextProvider?.semanticSupplier,
            getPosition(descriptorContextProvider?.position),
            getDimension(descriptorContextProvider?.dimension),
            contextProvider?.args() ?: emptyMap()
        )
    }

    /**
     * This adds nothing to getDescriptor, so both entry points return the same result.
     */
    override fun applyAndGet(contextProvider: DescriptorContextProvider?): T {
        return getDescriptor(contextProvider)
    }
}
