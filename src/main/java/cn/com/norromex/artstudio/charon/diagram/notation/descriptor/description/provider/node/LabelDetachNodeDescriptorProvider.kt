/*
 * Builds the node descriptor for a standalone detached label: a container node that takes the
 * given semantic supplier, position and size, and holds nothing but a detach label.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node

import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.AbstractNodeDescriptor
import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.ADimension
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import java.util.function.Supplier
import org.eclipse.emf.ecore.EObject

/**
 * 离散标签节点. 仅渲染独立 detach label, 无头/体; 最小尺寸取 [ADimension] 的值, 否则为 15.
 */
class LabelDetachNodeDescriptorProvider : AbstractNodeDescriptorProvider(null) {
    override fun getDescriptor(
        semanticSupplier: Supplier<out EObject?>?,
        position: GPoint?,
        dimension: GDimension?,
        args: Map<String, Any?>
    ): AbstractNodeDescriptor {
        return ContainerNode {
            this.semanticSupplier = semanticSupplier
            this.position = position
            this.dimension = dimension
            // An ADimension supplies its own minimum width and height; any other dimension, or
            // null, falls back to 15.0, so a plain GDimension gives a 15.0 by 15.0 minimum.
            layoutOptions.minWidth((dimension as? ADimension)?.minWidth ?: 15.0)
            layoutOptions.minHeight((dimension as? ADimension)?.minHeight ?: 15.0)
            DetachLabel()
        } as AbstractNodeDescriptor
    }

}
