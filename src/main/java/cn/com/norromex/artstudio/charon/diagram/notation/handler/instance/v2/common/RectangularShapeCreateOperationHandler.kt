/*
 * Configures a rectangular shape node that is created without a semantic element, through the
 * default size, orientation and heading-label settings that the abstract no-semantic handler
 * reads.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common

import cn.com.norromex.artstudio.charon.diagram.notation.types.rectangularShapeType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil

/**
 * 用于创建一个矩形图（未绑定语义）
 */
class RectangularShapeCreateOperationHandler : AbstractNoSemanticCreateOperationHandler(rectangularShapeType) {
    override val defaultDimension: GDimension = GraphUtil.dimension(100.0, 50.0)

    override val isVertical: Boolean
        get() = false

    override val withHeadingLabel: Boolean
        get() = true

    /**
     * The heading label gets the GModel type label:as_content_text, the same string the text box
     * handlers use.
     */
    override val headingLabelGModelType: String
        get() = "label:as_content_text"


}
