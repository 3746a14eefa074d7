/*
 * Rebuilds guillemet-wrapped keyword text for an Element. The stored keyword is stripped of «»,
 * then the element's modifier text is put in front. Non-Elements give null.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.command.update.rule

import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.displayNodeName.DisplayNodeNameService

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Element

/**
 * 基于修饰字遍历的默认构建器。
 */
class DefaultStereotypeTextRuleService : StereotypeTextRuleService {
    override fun build(semantic: EObject, stereotypeName: String): String? {
        val element = semantic as? Element ?: return null
        return updateKeywordText(stereotypeName, element)
    }

    private fun updateKeywordText(currentText: String, semantic: EObject): String {
        val attrs = DisplayNodeNameService.extractAttributes(semantic)
        // Blank keyword text such as "«»" is returned unchanged. With modifiers "m", "«part»"
        // becomes "«m part»", and blank modifiers are skipped.
        val baseKeyword = extractBaseKeyword(currentText) ?: return currentText
        val modify = DisplayNodeNameService.buildModifiersText(semantic as Element, attrs, false)
        val content = listOfNotNull(modify, baseKeyword)
            .filter { it.isNotBlank() }
            .joinToString(" ")
        return "«$content»"
    }

    private fun extractBaseKeyword(text: String): String? {
        val cleanText = text.removePrefix("«").removeSuffix("»")
        if (cleanText.isBlank()) return null
        return cleanText.trim()
    }
}
