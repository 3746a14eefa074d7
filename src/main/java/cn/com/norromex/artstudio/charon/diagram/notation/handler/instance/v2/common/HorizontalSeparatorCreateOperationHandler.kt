/*
 * Configures a separator node that gets notation only. All creation runs in
 * AbstractNoSemanticCreateOperationHandler using these settings.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common

import cn.com.norromex.artstudio.charon.diagram.notation.types.horizontalSeparatorType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil

class HorizontalSeparatorCreateOperationHandler : AbstractNoSemanticCreateOperationHandler(horizontalSeparatorType) {
    /**
     * 160 wide by 2 high. isVertical false reaches the args as the string "false".
     */
    override val defaultDimension: GDimension = GraphUtil.dimension(160.0, 2.0)
    override val isVertical = false
    /**
     * This is true where the base default is false, so the simple creator adds a heading label.
     * Its GModel type stays null.
     */
    override val withHeadingLabel = true
}
