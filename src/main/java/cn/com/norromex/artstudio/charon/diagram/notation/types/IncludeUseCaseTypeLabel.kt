/*
 * Returns the fixed text "include use case" for any EClass and leaves the argument unread.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

internal object IncludeUseCaseTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "include use case"
}
