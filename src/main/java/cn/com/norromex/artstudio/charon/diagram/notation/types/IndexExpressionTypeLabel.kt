package cn.com.norromex.artstudio.charon.diagram.notation.types

import org.eclipse.emf.ecore.EClass

/**
 * It returns the fixed text "index expression" for every EClass. The parameter goes unread.
 */
@Suppress("UNUSED_PARAMETER")
internal object IndexExpressionTypeLabel : (EClass) -> String {
    override fun invoke(it: EClass) = "index expression"
}
