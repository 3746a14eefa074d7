/*
 * Returns the fixed text "expression" for any EClass passed in and never reads the argument.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

@Suppress("UNUSED_PARAMETER")
internal object InvocationExpressionTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "expression"
}
