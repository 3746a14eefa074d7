/*
 * Configures a vertical separator line created without a semantic element.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common

import cn.com.norromex.artstudio.charon.diagram.notation.types.verticalSeparatorType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil

/**
 * 用于创建一条垂直分隔线（未绑定语义）
 */
class VerticalSeparatorCreateOperationHandler : AbstractNoSemanticCreateOperationHandler(verticalSeparatorType) {
    /**
     * At 2 by 160 the line is thin and tall, in keeping with isVertical being true.
     */
    override val defaultDimension: GDimension = GraphUtil.dimension(2.0, 160.0)

    override val isVertical: Boolean
        get() = true

    /**
     * No headingLabelGModelType is overridden here, so the base class's value applies.
     */
    override val withHeadingLabel: Boolean
        get() = true
}
