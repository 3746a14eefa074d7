/*
 * Holds a preferred and a minimum size alongside the width and height inherited from
 * GDimensionImpl. The factories build fixed presets whose width and height start equal to the
 * preferred size.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.gmodel

import cn.com.norromex.artstudio.charon.glsp.graph.impl.GDimensionImpl

@Deprecated("Has bug")
class ADimension(
    // preferred width and height.
    var prefWidth: Double,
    var prefHeight: Double,
    var minWidth: Double,
    var minHeight: Double,
) : GDimensionImpl() {
    companion object {
        /**
         * For example, a simple node is 20 by 20 with a minimum of 15 by 15.
         */
        fun simpleNode(): ADimension {
            val dimension = ADimension(20.0, 20.0, 15.0, 15.0)
            dimension.width = 20.0
            dimension.height = 20.0
            return dimension
        }

        fun packageNode(): ADimension {
            val dimension = ADimension(120.0, 70.0, 15.0, 15.0)
            dimension.width = 120.0
            dimension.height = 70.0
            return dimension
        }

        fun forkJoinNode(): ADimension {
            val dimension = ADimension(50.0, 8.0, 7.0, 7.0)
            dimension.width = 50.0
            dimension.height = 8.0
            return dimension
        }
    }

    /**
     * The copy carries over all six values, including the current width and height, which can
     * differ from the preferred size.
     */
    fun copy(): ADimension {
        val newDimension = ADimension(prefWidth, prefHeight, minWidth, minHeight)
        newDimension.width = width
        newDimension.height = height
        return newDimension
    }
}
