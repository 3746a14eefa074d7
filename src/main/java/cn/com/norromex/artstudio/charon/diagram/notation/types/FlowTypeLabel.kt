/*
 * Maps every EClass to the constant label "flow" and ignores its input.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

internal object FlowTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "flow"
}
