/*
 * Returns the fixed text "flow end" for any EClass and leaves the argument unread.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

internal object FlowEndTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "flow end"
}
