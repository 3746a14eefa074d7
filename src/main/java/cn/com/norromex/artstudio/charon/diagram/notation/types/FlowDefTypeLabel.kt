/*
 * Maps every EClass to the constant label "flow def" and ignores its input.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

internal object FlowDefTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "flow def"
}
