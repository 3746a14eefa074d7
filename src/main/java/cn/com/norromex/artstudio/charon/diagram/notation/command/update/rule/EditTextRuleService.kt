package cn.com.norromex.artstudio.charon.diagram.notation.command.update.rule

import org.eclipse.emf.ecore.EObject

/**
 * Builds the label text shown and edited for an element; null means no text applies.
 */
interface EditTextRuleService {
    fun build(
        semantic: EObject,
        text: String? = null,
        displayMemberInherited: Boolean = false,
        forCompartmentItem: Boolean = false,
    ): String?
}
