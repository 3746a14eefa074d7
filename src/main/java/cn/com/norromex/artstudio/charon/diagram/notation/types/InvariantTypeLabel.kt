/*
 * Maps every EClass to the constant label "invariant" and never reads the argument it receives.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

@Suppress("UNUSED_PARAMETER")
internal object InvariantTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "invariant"
}
