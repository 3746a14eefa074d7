package cn.com.norromex.artstudio.charon.glsp.graph.util

import cn.com.norromex.artstudio.charon.glsp.graph.GDimension
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory
import org.eclipse.emf.common.util.EMap

/**
 * Creates and copies points and dimensions of the graph model.
 */
object GraphUtil {
    @JvmStatic
    fun point(x: Double, y: Double): GPoint = GraphFactory.eINSTANCE.createGPoint().apply {
        this.x = x
        this.y = y
    }

    @JvmStatic
    fun dimension(width: Double, height: Double): GDimension = GraphFactory.eINSTANCE.createGDimension().apply {
        this.width = width
        this.height = height
    }

    /** A new, uncontained point with the same coordinates. */
    @JvmStatic
    fun copy(point: GPoint): GPoint = point(point.x, point.y)

    /** A new, uncontained dimension with the same width and height. */
    @JvmStatic
    fun copy(dimension: GDimension): GDimension = dimension(dimension.width, dimension.height)
}

/**
 * `args[key] = value` on the EMaps of graph and notation elements (args, layoutOptions, alignment).
 */
operator fun <K, V> EMap<K, V>.set(key: K, value: V) {
    put(key, value)
}
