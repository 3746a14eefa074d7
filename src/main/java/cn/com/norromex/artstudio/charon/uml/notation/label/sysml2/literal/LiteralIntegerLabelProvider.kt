/*
 * Builds the diagram label of a SysML integer literal. It takes the type label and the subsetting
 * label (flag false), then one space, then the expression label repeated in a braces part and a
 * brackets part.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.literal

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.ExpressionLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.SubsettingLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.TypeLabelProvider
import org.eclipse.syson.sysml.LiteralInteger

class LiteralIntegerLabelProvider(private val literalInteger: LiteralInteger) : LabelProvide {

    override fun provideLabel(): String {
        // The expression label is evaluated twice by fresh providers; if it yields 42, the value
        // part reads {42}[42].
        val valueLabel =
            "{${ExpressionLabelProvider(literalInteger).provideLabel()}}[${
                ExpressionLabelProvider(
                    literalInteger
                ).provideLabel()
            }]"
        // No separator is added between the type and subsetting labels; the only added whitespace
        // is the single space before the value part.
        return TypeLabelProvider(literalInteger).provideLabel() +
                SubsettingLabelProvider(
                    literalInteger,
                    false
                ).provideLabel() +
                singleSpace() + valueLabel
    }
}
