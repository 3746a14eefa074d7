/*
 * Edits model XML as plain text with regular expressions, removing references to a given target
 * either by dropping the referencing attribute from its tag or by dropping the whole element that
 * carries it. attrNames and ref are placed into the patterns unescaped, so a "|" in attrNames acts
 * as alternation. Each public function returns the changed text, or null when nothing matched.
 */
package cn.com.norromex.artstudio.charon.glsp.server.emf.storage

object ModelXmlRepairUtil {
	fun removeDanglingReferenceAttribute(content: String, attrNames: String, ref: String): String? {
		// Tries all names as one alternation first, then each name alone, returning the first
		// result that changed the text.
		var result = removeDanglingReferenceAttributeWithRegex(content, attrNames, ref)
		if (result != null) return result
		val attrList = attrNames.split("|")
		for (attr in attrList) {
			result = removeDanglingReferenceAttributeWithRegex(content, attr, ref)
			if (result != null) return result
		}
		return null
	}

	fun removeDanglingReferenceElement(content: String, attrNames: String, ref: String): String? {
		// Removes only the first self-closing match. Only if there is none does it try an
		// open/close element, where `.*?` stops at the first closing tag of the same name after it.
		val pattern = Regex("<[^\\s>]+(?:[^>]*\\s+)?($attrNames)=\"$ref\"[^>]*/>".trimIndent())
		val afterFirst = pattern.replaceFirst(content, "")
		if (afterFirst != content) return afterFirst
		val openClosePattern = Regex("<([^\\s>]+)(?:[^>]*\\s+)?($attrNames)=\"$ref\"[^>]*>.*?</\\1\\s*>".trimIndent(), RegexOption.DOT_MATCHES_ALL)
		val afterOpenClose = openClosePattern.replaceFirst(content, "")
		return if (afterOpenClose != content) afterOpenClose else null
	}

	private fun removeDanglingReferenceAttributeWithRegex(content: String, attrNames: String, ref: String): String? {
		var result = content
		// Self-closing tags are rewritten first, e.g. <a x="1" ref="#id" y="2"/> becomes <a x="1"
		// y="2"/>; pattern2 then handles opening tags that end in >.
		val pattern1 = Regex("<([^\\s>]+)([^>]*?)\\s+($attrNames)=\"$ref\"(\\s[^>]*)?\\s*/>")
		result = pattern1.replace(result) { match ->
			buildElementWithoutAttribute(match, selfClosing = true)
		}

		val pattern2 = Regex("<([^\\s>]+)([^>]*?)\\s+($attrNames)=\"$ref\"(\\s[^>]*)?>")
		result = pattern2.replace(result) { match ->
			buildElementWithoutAttribute(match, selfClosing = false)
		}

		return if (result != content) result else null
	}

	private fun buildElementWithoutAttribute(match: MatchResult, selfClosing: Boolean): String {
		val tagName = match.groupValues[1]
		// Text on each side of the removed attribute is trimmed and joined by one space, so <a
		// ref="#id"/> becomes <a/>.
		val beforeAttr = match.groupValues[2].trim()
		val afterAttr = match.groupValues[4].trim()

		val attrs = listOfNotNull(
			beforeAttr.takeIf { it.isNotEmpty() },
			afterAttr.takeIf { it.isNotEmpty() }
		).joinToString(" ")

		val attrPart = if (attrs.isNotEmpty()) " $attrs" else ""

		return if (selfClosing) {
			"<$tagName$attrPart/>"
		} else {
			"<$tagName$attrPart>"
		}
	}
}
