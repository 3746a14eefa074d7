/*
 * Turns text values into SysML expression objects, or writes text into existing ones. Bound values
 * read "*" as infinity and anything else as an integer, with 0 as the fallback. General literals
 * are tried in a fixed order: integer, then boolean, then decimal, then plain string.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import org.eclipse.syson.sysml.Expression
import org.eclipse.syson.sysml.LiteralInfinity
import org.eclipse.syson.sysml.LiteralInteger
import org.eclipse.syson.sysml.SysmlFactory

internal fun updateBoundExpression(expression: Expression, value: String?) {
    when (expression) {
        is LiteralInteger -> expression.value = value?.toIntOrNull() ?: 0
        is LiteralInfinity -> {
            // Do nothing
        }

        else -> {
            // Other expression types get the raw text set reflectively on a feature named "body"
            // when their class has one; otherwise nothing changes.
            expression.eClass().getEStructuralFeature("body")?.let { expression.eSet(it, value) }
        }
    }
}

/**
 * For example, "*" yields a LiteralInfinity, "5" a LiteralInteger of 5, and "abc" or null a
 * LiteralInteger of 0.
 */
internal fun createBoundExpression(value: String?): Expression = when (value) {
    "*" -> SysmlFactory.eINSTANCE.createLiteralInfinity()
    else -> SysmlFactory.eINSTANCE.createLiteralInteger().also {
        it.value = value?.toIntOrNull() ?: 0
    }
}

internal fun createLiteralExpression(value: String): Expression {
    value.toIntOrNull()?.let { number ->
        return SysmlFactory.eINSTANCE.createLiteralInteger().apply { this.value = number }
    }
    // The integer check runs first, so "1" becomes an integer rather than a rational. Lowercasing
    // lets "True" and "TRUE" pass the strict parse.
    value.lowercase().toBooleanStrictOrNull()?.let { flag ->
        val expression = SysmlFactory.eINSTANCE.createLiteralBoolean()
        (expression.eClass().getEStructuralFeature("value"))?.let { expression.eSet(it, flag) }
        return expression
    }
    value.toDoubleOrNull()?.let { decimal ->
        return SysmlFactory.eINSTANCE.createLiteralRational().apply { this.value = decimal }
    }
    return SysmlFactory.eINSTANCE.createLiteralString().apply { this.value = value }
}
