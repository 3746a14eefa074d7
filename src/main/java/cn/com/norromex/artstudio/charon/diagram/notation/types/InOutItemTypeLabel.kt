/*
 * Maps every EClass to the constant label "inout item" and ignores its input.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

internal object InOutItemTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "inout item"
}
