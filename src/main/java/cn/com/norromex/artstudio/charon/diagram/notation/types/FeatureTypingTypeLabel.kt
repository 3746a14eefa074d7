/*
 * Maps every EClass to the constant label "feature typing" and ignores its input.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

internal object FeatureTypingTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "feature typing"
}
