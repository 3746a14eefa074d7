/*
 * Renders a multiplicity range as a bracketed label built from the Expression members it owns.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.MultiplicityRange

class MultiplicityRangeLabelProvider(private val multiplicityRange: MultiplicityRange) : LabelProvide {
    override fun provideLabel(): String {
        // Only the first two expressions are kept, and blank renderings are removed after that
        // cut, so a blank bound leaves a single label in brackets.
        val expressions = multiplicityRange.ownedMember
            .filterIsInstance<Expression>()
            .take(2)
            .map { expression ->
                ExpressionLabelProvider(expression).provideLabel()
            }
            .filter { it.isNotBlank() }

        return when (expressions.size) {
            1 -> "[${expressions.first()}]"
            2 -> {
                val lower = expressions[0]
                val upper = expressions[1]
                // Equal bounds collapse, so "1" and "1" give "[1]", while "0" and "5" give
                // "[0..5]". With no labels left, the result is empty.
                if (lower == upper) {
                    "[$lower]"
                } else {
                    "[$lower..$upper]"
                }
            }

            else -> ""
        }
    }
}
