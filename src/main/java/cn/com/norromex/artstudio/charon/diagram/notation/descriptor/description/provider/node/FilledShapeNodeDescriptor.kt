/*
 * Immutable settings for a node drawn as a filled shape; only the element type is required, and
 * every other option has a default.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.provider.node

import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType

data class FilledShapeNodeDescriptor(
    val elementType: ElementType<*>,
    val withInnerDiamond: Boolean = false,
    val fillPercent: Number = 0.7,
    val minWidth: Double = 15.0,
    val minHeight: Double = 15.0,
    val customDecorType: String? = null,
    val withHeadingLabel: Boolean = false,
    val headingLabelGModelType: String? = null,
    val boundsOnly: Boolean = false,
    val withDetachLabel: Boolean = true,
    val recordDefaultSize: Boolean = false,
) {
    /**
     * Recomputed on each read from the id's text after its first colon, so "a:b:c" gives "b:c"; an
     * id with no colon comes back whole.
     */
    val decorType: String
        get() = elementType.elementTypeId.substringAfter(":")
}
