/*
 * Supplies the fixed label "reference" for any EClass it is given and never reads its argument.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

internal object FeatureReferenceExpressionTypeLabel : (EClass) -> String {
    override fun invoke(@Suppress("UNUSED_PARAMETER") eClass: EClass) = "reference"
}
