/*
 * Maps every EClass to the constant label "in item" and ignores its input.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

internal object InItemTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "in item"
}
