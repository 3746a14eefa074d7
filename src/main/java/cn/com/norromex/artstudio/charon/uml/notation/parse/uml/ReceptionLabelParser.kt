/*
 * Parses a reception label into its name only. Leading spaces are skipped, and a trailing
 * parenthesised part is matched but produces no change. "onSignal(s)" yields the name "onSignal";
 * without brackets the rest of the line is the name. At most one change results.
 */
package cn.com.norromex.artstudio.charon.uml.notation.parse.uml

import cn.com.norromex.artstudio.charon.uml.notation.parse.LabelParse
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.name.NameLabelParse
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.name.NameLabelParser
import org.eclipse.emf.ecore.change.FeatureChange
import java.util.regex.Pattern

class ReceptionLabelParser(
    val nameLabelParse: NameLabelParse = NameLabelParser()
) : LabelParse, NameLabelParse by nameLabelParse {

    override fun parse(text: String): List<FeatureChange> {
        val matcher = match(REGEX, text) ?: return emptyList()
        return listOfNotNull(
            matcher.group(NAME_GROUP)?.let { parseName(it) },
            // the bracket part yields no change
            matcher.group(BRACKET_GROUP)?.let { null },
        )
    }

    companion object {

        val REGEX = Pattern.compile("^\\s*(?<name>.*?)(?=\\(.*\\)$|\\Z)(?<bracket>\\(.*\\))?")
        val NAME_GROUP = "name"
        val BRACKET_GROUP = "bracket"
    }
}
