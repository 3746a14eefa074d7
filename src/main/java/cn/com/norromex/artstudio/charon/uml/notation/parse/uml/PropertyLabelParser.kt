/*
 * Splits a property label of the form visibility, name, colon, type with one regex. Each part that
 * is found goes to the delegated visibility, name or type parser. These three parsers are private
 * and injected, with defaults. Parts missing from the text produce no change.
 */
package cn.com.norromex.artstudio.charon.uml.notation.parse.uml

import cn.com.norromex.artstudio.charon.uml.notation.parse.LabelParse
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.name.NameLabelParse
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.name.NameLabelParser
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.type.TypeLabelParse
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.type.TypeLabelParser
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.visibility.VisibilityLabelParse
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.visibility.VisibilityLabelParser
import org.eclipse.emf.ecore.change.FeatureChange
import java.util.regex.Pattern

class PropertyLabelParser(
    private val visibilityLabelParse: VisibilityLabelParse = VisibilityLabelParser(),
    private val nameLabelParse: NameLabelParse = NameLabelParser(),
    private val typeLabelParse: TypeLabelParse = TypeLabelParser(),
) : LabelParse, VisibilityLabelParse by visibilityLabelParse, NameLabelParse by nameLabelParse, TypeLabelParse by typeLabelParse {

    override fun parse(text: String): List<FeatureChange> {
        val matcher = match(REGEX, text) ?: return emptyList()
        return listOfNotNull(
            matcher.group(VISIBILITY_GROUP)?.let { parseVisibility(it) },
            matcher.group(NAME_GROUP)?.let { parseName(it) },
            matcher.group(TYPE_GROUP)?.let { parseType(it) }
        )
    }

    companion object {

        /**
         * Either an ASCII or a full-width colon separates name from type. "- size : Int" gives
         * "-", "size" and "Int"; "count" gives only a name; "x:" gives an empty type string. The
         * dot does not cross line breaks, so multi-line text finds no match and parse returns an
         * empty list.
         */
        val REGEX = Pattern.compile("^(?<visibility>[+\\-~#])?\\s*(?<name>.*?)\\s*([:：]\\s*(?<type>.*))?$")
        val VISIBILITY_GROUP = "visibility"
        val NAME_GROUP = "name"
        val TYPE_GROUP = "type"
    }
}
