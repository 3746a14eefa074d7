/*
 * Configures a text box node created without a semantic element: it is horizontal, has a heading
 * label and a default size of 100 by 20.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common

import cn.com.norromex.artstudio.charon.diagram.notation.types.textBoxType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil

class TextBoxCreateOperationHandler : AbstractNoSemanticCreateOperationHandler(textBoxType) {
    override val defaultDimension: GDimension = GraphUtil.dimension(100.0, 20.0)

    override val isVertical: Boolean
        get() = false

    override val withHeadingLabel: Boolean
        get() = true

    /**
     * This is the same label type as in the rectangular shape and HTML text box handlers.
     */
    override val headingLabelGModelType: String
        get() = "label:as_content_text"
}
