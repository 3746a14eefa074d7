/*
 * Builds the diagram label of a SysML infinity literal. It concatenates its type label, its
 * subsetting label (flag false), a space, and its expression label shown first in braces and then
 * in square brackets.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.literal

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.ExpressionLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.SubsettingLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.TypeLabelProvider
import org.eclipse.syson.sysml.LiteralInfinity

class LiteralInfinityLabelProvider(private val literalInfinity: LiteralInfinity) : LabelProvide {

    override fun provideLabel(): String {
        // For an expression label e the value part is {e}[e], with no gap between the closing
        // brace and the opening bracket.
        val valueLabel =
            "{${ExpressionLabelProvider(literalInfinity).provideLabel()}}[${
                ExpressionLabelProvider(
                    literalInfinity
                ).provideLabel()
            }]"
        // The order is type, then subsetting, then the space and value part; an empty type or
        // subsetting label simply adds nothing before the space.
        return TypeLabelProvider(literalInfinity).provideLabel() +
                SubsettingLabelProvider(
                    literalInfinity,
                    false
                ).provideLabel() +
                singleSpace() + valueLabel
    }
}
