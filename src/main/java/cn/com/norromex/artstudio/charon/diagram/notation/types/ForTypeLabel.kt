/*
 * Returns the fixed text "for" for any EClass and leaves the argument unread.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

@Suppress("UNUSED_PARAMETER")
internal object ForTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "for"
}
