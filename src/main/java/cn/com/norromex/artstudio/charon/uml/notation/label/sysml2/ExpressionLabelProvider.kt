/*
 * Turns a SysML expression into short display text. A feature reference shows its referent's name
 * through NameLabelProvider. Literals show their value, infinity shows "*", and a null expression
 * shows "null". Any other expression, including a null argument, shows its name or an empty
 * string.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide

import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.FeatureReferenceExpression
import org.eclipse.syson.sysml.LiteralBoolean
import org.eclipse.syson.sysml.LiteralInfinity
import org.eclipse.syson.sysml.LiteralInteger
import org.eclipse.syson.sysml.LiteralRational
import org.eclipse.syson.sysml.LiteralString
import org.eclipse.syson.sysml.NullExpression

class ExpressionLabelProvider(private val expression: Expression?) : LabelProvide {
    override fun provideLabel(): String {
        return when(expression) {
            is FeatureReferenceExpression -> expression.referent?.let { NameLabelProvider(it).name() }.orEmpty()
            is LiteralBoolean -> expression.isValue.toString()
            is LiteralInfinity -> "*"
            is LiteralInteger -> expression.value.toString()
            is LiteralRational -> expression.value.toString()
            is LiteralString -> "\"${expression.value.replace("\"", "\\\"")}\""
            is NullExpression -> "null"
            else -> expression?.name.orEmpty()
        }
    }
}
