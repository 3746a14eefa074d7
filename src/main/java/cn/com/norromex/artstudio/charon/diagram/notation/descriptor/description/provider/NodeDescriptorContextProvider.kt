package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider

import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint

/**
 * 节点描述符上下文提供者。
 *
 * 负责收集和提供描述符运行所需的上下文信息。
 */
interface NodeDescriptorContextProvider : DescriptorContextProvider {

    /**
     * 获得坐标。
     */
    val position: GPoint?

    /**
     * 获得尺寸。
     */
    val dimension: GDimension?
}
