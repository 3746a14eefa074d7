/*
 * Uses find, not matches, so each pattern's own anchors decide how much text must match. A null
 * result means no match.
 */
package cn.com.norromex.artstudio.charon.uml.notation.parse.uml

import java.util.regex.Matcher
import java.util.regex.Pattern

fun match(regex: Pattern, text: String): Matcher? {
    val matcher = regex.matcher(text)
    return if (matcher.find()) {
        matcher
    } else {
        null
    }
}
