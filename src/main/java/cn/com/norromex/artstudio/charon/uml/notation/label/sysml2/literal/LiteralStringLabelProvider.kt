/*
 * Builds the diagram label of a SysML string literal from its type label, its subsetting label
 * (flag false), a space and its expression label printed in braces and again in brackets.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.literal

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.ExpressionLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.SubsettingLabelProvider
import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.TypeLabelProvider
import org.eclipse.syson.sysml.LiteralString

class LiteralStringLabelProvider(private val literalString: LiteralString) : LabelProvide {

    override fun provideLabel(): String {
        // Unlike the boolean, infinity and integer providers, a space separates the braces from
        // the brackets, so an expression label e gives {e} [e].
        val valueLabel =
            "{${ExpressionLabelProvider(literalString).provideLabel()}} [${
                ExpressionLabelProvider(
                    literalString
                ).provideLabel()
            }]"
        // The parts are joined in the fixed order type, subsetting, space, value part.
        return TypeLabelProvider(literalString).provideLabel() +
                SubsettingLabelProvider(
                    literalString,
                    false
                ).provideLabel() +
                singleSpace() + valueLabel
    }
}
