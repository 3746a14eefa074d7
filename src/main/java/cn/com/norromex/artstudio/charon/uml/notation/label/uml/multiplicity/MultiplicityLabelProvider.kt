/*
 * Renders a multiplicity element's bounds as a bracketed label, choosing among the exactly-one,
 * zero-to-unlimited, fixed-count and range forms in that order.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml.multiplicity

import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import org.eclipse.uml2.uml.MultiplicityElement

class MultiplicityLabelProvider(val element: MultiplicityElement) : MultiplicityLabelProvide {
    /**
     * 多重性
     */
    override fun multiplicity(): String? {
        return when {
            // Bounds of exactly 1..1 yield null, so callers show no bracket at all.
            element.lowerBound() == 1 && element.upperBound() == 1 -> {
                null
            }
            // *
            element.lowerBound() == 0 && element.upperBound() == -1 -> {
                // An upper bound of -1 is unlimited; with lower 0 only the upper value's own
                // string appears inside the brackets.
                singleSpace() + "[" + (element.getUpperValue()).stringValue() + "]"
            }
            // m
            element.lowerBound() == element.upperBound() -> {
                singleSpace() + "[" + element.lowerBound() + "]"
            }
            // a..b
            else -> {
                // Example: bounds 1 and -1 fall through to here and use the upper value's string;
                // bounds 2 and 5 give [2..5].
                singleSpace() + "[" +element.lowerBound() + ".." + element.upperValue.stringValue() + "]"
            }
        }
    }
}
