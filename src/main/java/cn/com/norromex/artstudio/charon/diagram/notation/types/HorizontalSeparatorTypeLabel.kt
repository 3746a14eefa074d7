/*
 * Maps every EClass to the constant label "horizontal separator" and never reads the argument.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

internal object HorizontalSeparatorTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "horizontal separator"
}
