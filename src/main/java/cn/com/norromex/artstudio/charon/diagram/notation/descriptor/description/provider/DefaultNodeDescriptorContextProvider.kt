/*
 * Node context that stores position and dimension in the inherited argument map and reads them
 * back by key.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider

import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import org.eclipse.emf.ecore.EObject
import java.util.function.Supplier

/**
 * 默认的节点描述符上下文提供者。
 *
 * - [semanticSupplier] 关联的语义实例提供者
 * - [position] 坐标
 * - [dimension] 尺寸
 */
class DefaultNodeDescriptorContextProvider(
    semanticSupplier: Supplier<out EObject?>?,
    position: GPoint?,
    dimension: GDimension?
) : AbstractDescriptorContextProvider(semanticSupplier), NodeDescriptorContextProvider {

    init {
        putArg("position", position)
        putArg("dimension", dimension)
    }

    /**
     * Gives null when the entry is absent or holds something that is not a GPoint.
     */
    override val position: GPoint? get() = args()["position"] as? GPoint

    override val dimension: GDimension? get() = args()["dimension"] as? GDimension
}
