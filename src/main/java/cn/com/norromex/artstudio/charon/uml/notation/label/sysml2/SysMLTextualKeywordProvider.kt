/*
 * Produces the type string for a SysML element's label, either its metamodel class name or the
 * keyword from its textual notation.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2

import org.eclipse.syson.sysml.Definition
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.textual.utils.SysMLKeywordSwitch

object SysMLTextualKeywordProvider {

    private val keywordSwitch = SysMLKeywordSwitch()

    fun fullTypeName(element: Element): String {
        return element.eClass().name
    }

    fun textualKeyword(element: Element): String {
        // A null or blank keyword becomes empty here, so the class name is used instead.
        val raw = keywordSwitch.doSwitch(element)?.trim().orEmpty()

        return when {
            // For a definition, a keyword k is shown as "k def".
            element is Definition && raw.isNotBlank() -> "$raw def"
            raw.isNotBlank() -> raw
            else -> element.eClass().name
        }
    }

    /**
     * 根据配置返回类型串。
     */
    fun resolveTypeName(element: Element, useTextualKeyword: Boolean): String {
        return if (useTextualKeyword) {
            textualKeyword(element)
        } else {
            fullTypeName(element)
        }
    }

}
