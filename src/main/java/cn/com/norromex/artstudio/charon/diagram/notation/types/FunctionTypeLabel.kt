/*
 * Returns the fixed text "function" for any EClass and leaves the argument unread.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

internal object FunctionTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "function"
}
