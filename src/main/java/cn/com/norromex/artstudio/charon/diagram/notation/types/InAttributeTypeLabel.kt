/*
 * Returns the fixed text "in attribute" for any EClass and leaves the argument unread.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

internal object InAttributeTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "in attribute"
}
