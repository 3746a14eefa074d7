/*
 * Maps every EClass to the constant label "in ref" and ignores its input.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

internal object InRefTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "in ref"
}
