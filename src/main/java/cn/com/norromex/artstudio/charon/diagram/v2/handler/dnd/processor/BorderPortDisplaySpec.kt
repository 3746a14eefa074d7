package cn.com.norromex.artstudio.charon.diagram.v2.handler.dnd.processor

import cn.com.norromex.artstudio.charon.diagram.notation.gmodel.PortDirection
import cn.com.norromex.artstudio.charon.diagram.notation.types.ElementType

/**
 * Describes how an element is displayed as a port on a node border.
 *
 * @param elementType the [ElementType] of the port element.
 * @param portDirection the direction of the port.
 * @param outPercent default 1.0.
 */
data class BorderPortDisplaySpec(
    val elementType: ElementType<*>,
    val portDirection: PortDirection,
    val outPercent: Double = 1.0
)
