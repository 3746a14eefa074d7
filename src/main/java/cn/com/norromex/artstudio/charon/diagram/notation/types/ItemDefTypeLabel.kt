/*
 * Maps every EClass to the constant label "item def" and ignores its input.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

internal object ItemDefTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "item def"
}
