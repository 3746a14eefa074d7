/*
 * Builds the diagram label of a SysML boolean literal. It joins the literal's type label, its
 * subsetting label (built with the flag false), one space and a value part in which the literal's
 * expression label appears twice.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.literal

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.ExpressionLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.SubsettingLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.TypeLabelProvider
import org.eclipse.syson.sysml.LiteralBoolean

class LiteralBooleanLabelProvider(private val literalBoolean: LiteralBoolean) : LabelProvide {
    override fun provideLabel(): String {
        // Two separate ExpressionLabelProvider instances produce the same text, once inside braces
        // and once inside brackets, so an expression label of true gives {true}[true].
        val valueLabel =
            "{${ExpressionLabelProvider(literalBoolean).provideLabel()}}[${
                ExpressionLabelProvider(
                    literalBoolean
                ).provideLabel()
            }]"
        // Only the single space sits between the parts, so the type and subsetting labels run
        // together exactly as their providers return them.
        return TypeLabelProvider(literalBoolean).provideLabel() +
                SubsettingLabelProvider(
                    literalBoolean,
                    false
                ).provideLabel() +
                singleSpace() + valueLabel
    }
}
