/*
 * Returns the fixed text "item" for any EClass and leaves the argument unread.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

internal object ItemTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "item"
}
