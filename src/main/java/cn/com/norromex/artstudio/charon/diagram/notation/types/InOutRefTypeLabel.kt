/*
 * Returns the fixed text "inout ref" for any EClass and leaves the argument unread.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

internal object InOutRefTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "inout ref"
}
