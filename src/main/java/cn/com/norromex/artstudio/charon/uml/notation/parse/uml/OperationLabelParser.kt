/*
 * Parses an operation label such as "+ foo(a)" by splitting it with a regex into visibility, name
 * and parameter bracket. It then asks the delegated visibility and name parsers for changes.
 * listOfNotNull drops absent parts, so the result holds zero to two changes.
 */
package cn.com.norromex.artstudio.charon.uml.notation.parse.uml

import cn.com.norromex.artstudio.charon.uml.notation.parse.LabelParse
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.name.NameLabelParse
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.name.NameLabelParser
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.visibility.VisibilityLabelParse
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.visibility.VisibilityLabelParser
import org.eclipse.emf.ecore.change.FeatureChange
import java.util.regex.Pattern

class OperationLabelParser(
    val visibilityLabelParse: VisibilityLabelParse = VisibilityLabelParser(),
    val nameLabelParse: NameLabelParse = NameLabelParser(),
) : LabelParse, VisibilityLabelParse by visibilityLabelParse, NameLabelParse by nameLabelParse {

    override fun parse(text: String): List<FeatureChange> {
        val matcher = match(REGEX, text) ?: return emptyList()
        return listOfNotNull(
            matcher.group(VISIBILITY_GROUP)?.let { parseVisibility(it) },
            matcher.group(NAME_GROUP)?.let { parseName(it) },
            // the bracket part yields no change
            matcher.group(BRACKET_GROUP)?.let { null }
        )
    }

    companion object {

        /**
         * For "+ foo(x: Int)" the groups are "+", "foo" and "(x: Int)". The lookahead stops the
         * lazy name only where a bracket runs to the end of the text, so "foo(a)b" gives the name
         * "foo(a)b" and no bracket. Without a bracket the name runs to \Z.
         */
        val REGEX = Pattern.compile("^(?<visibility>[+\\-~#])?\\s*(?<name>.*?)(?=\\(.*\\)$|\\Z)(?<bracket>\\(.*\\))?")
        val VISIBILITY_GROUP = "visibility"
        val NAME_GROUP = "name"
        val BRACKET_GROUP = "bracket"
    }
}
