/*
 * Returns the fixed text "value" for any EClass passed in, unread.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

internal object FeatureValueTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "value"
}
