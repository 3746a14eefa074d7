/*
 * Contract for building keyword text from a model object and stereotype name.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.update.rule

import org.eclipse.emf.ecore.EObject

interface StereotypeTextRuleService {
    fun build(semantic: EObject, stereotypeName: String): String?
}
