/*
 * Describes how node creation obtains the size and position of a new node. Implementations must
 * supply the dimension. The default relative location converts the operation's location against
 * the container through LayoutUtil, or returns null when the operation has no location.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.server.operations.CreateNodeOperation
import cn.com.norromex.artstudio.charon.glsp.server.utils.LayoutUtil
import kotlin.jvm.optionals.getOrNull

interface Style {

    /**
     * StyleProvider returns null here when no usable size was given.
     */
    fun getDimension(operation: CreateNodeOperation): GDimension?

    fun getRelativeLocation(operation: CreateNodeOperation, gModelContainer: GModelElement?): GPoint? =
        operation.location.map { LayoutUtil.getRelativeLocation(it, gModelContainer) }.getOrNull()
}
