/*
 * Derives a new node's size from the ghost-width and ghost-height creation arguments, both of
 * which must be numeric strings. It relies on Style for the location.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation

open class StyleProvider : Style {
    /**
     * 获取节点的尺寸
     *
     * @param operation 创建元素操作信息
     * @return 用户设置的 dimension；未设置或宽高为 0 时返回 null
     */
    override fun getDimension(operation: CreateNodeOperation): GDimension? =
        operation.args?.let {
            // Only String values are parsed: "120" gives 120.0, while an Int 120 or the text
            // "wide" gives null.
            val width = (it["ghost-width"] as? String)?.toDoubleOrNull()
            val height = (it["ghost-height"] as? String)?.toDoubleOrNull()
            // A zero in either dimension means no explicit size: width "80" with height "0"
            // returns null. Negative numbers are not rejected.
            if (width == null || width == 0.0 || height == null || height == 0.0) {
                // Leaving the let with null makes getDimension return null, the same result as
                // when args itself is null.
                return@let null
            }
            GraphUtil.dimension(
                width = width,
                height = height,
            )
        }
}
