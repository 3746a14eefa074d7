/*
 * Sorts notation elements by the position of their semantic element id in a given map.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.semantic.node

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement

class OrderIndexComparator(private val orderIndex: Map<String?, Int>) : Comparator<UContainable> {

    override fun compare(a: UContainable, b: UContainable): Int {
        // Elements whose id is absent from the map get Int.MAX_VALUE and sort last. For example,
        // with {a:0, b:1}, b comes before any element not in the map. A missing semantic reference
        // yields a null key, which the map's String? keys can match.
        val aIdx = orderIndex[(a as UGraphElement).semantic?.elementId] ?: Int.MAX_VALUE
        val bIdx = orderIndex[(b as UGraphElement).semantic?.elementId] ?: Int.MAX_VALUE
        // compareValues avoids the overflow that subtracting Int.MAX_VALUE would cause.
        return compareValues(aIdx, bIdx)
    }

}
