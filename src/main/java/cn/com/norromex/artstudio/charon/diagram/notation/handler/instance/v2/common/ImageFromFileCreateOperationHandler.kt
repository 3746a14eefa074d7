/*
 * Configures an image node that gets notation only. Its creation is done entirely by
 * AbstractNoSemanticCreateOperationHandler.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.v2.common

import cn.com.norromex.artstudio.charon.diagram.notation.types.imageFromFileType
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil

class ImageFromFileCreateOperationHandler : AbstractNoSemanticCreateOperationHandler(imageFromFileType) {
    /**
     * 100 by 100 is passed as the default dimension to createNodeNotationCommand.
     */
    override val defaultDimension: GDimension = GraphUtil.dimension(100.0, 100.0)
    /**
     * This is not null, so "isVertical" is written as "false" and replaces any client value.
     */
    override val isVertical = false
    /**
     * The heading label is turned on and uses the type given below.
     */
    override val withHeadingLabel = true
    /**
     * Overrides the base's null heading label type with this GModel type.
     */
    override val headingLabelGModelType = "label:as_content_text"
}
