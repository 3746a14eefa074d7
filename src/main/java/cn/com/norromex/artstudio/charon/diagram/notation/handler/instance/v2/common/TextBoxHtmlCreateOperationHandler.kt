/*
 * Configures an HTML text box node created without a semantic element. Its settings match the
 * plain text box handler, and only the node type passed to the base class differs.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common

import cn.com.norromex.artstudio.charon.diagram.notation.types.textBoxHtmlType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil

class TextBoxHtmlCreateOperationHandler : AbstractNoSemanticCreateOperationHandler(textBoxHtmlType) {
    override val defaultDimension: GDimension = GraphUtil.dimension(100.0, 20.0)

    override val isVertical: Boolean
        get() = false

    override val withHeadingLabel: Boolean
        get() = true

    override val headingLabelGModelType: String
        get() = "label:as_content_text"
}
