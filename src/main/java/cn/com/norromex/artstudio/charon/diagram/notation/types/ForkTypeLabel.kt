/*
 * Maps every EClass to the constant label "fork" and ignores its input.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

@Suppress("UNUSED_PARAMETER")
internal object ForkTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "fork"
}
