/*
 * Hands the whole label text to the injected name parser, NameLabelParser by default, and wraps
 * the one change it returns in a list. No visibility or type splitting is done here.
 */
package cn.com.norromex.artstudio.charon.uml.notation.parse.uml

import cn.com.norromex.artstudio.charon.uml.notation.parse.LabelParse
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.name.NameLabelParse
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.name.NameLabelParser
import org.eclipse.emf.ecore.change.FeatureChange

class NamedElementLabelParser(
    val nameLabelParse: NameLabelParse = NameLabelParser()
) : LabelParse, NameLabelParse by nameLabelParse {

    override fun parse(text: String): List<FeatureChange> {
        return listOf(nameLabelParse.parseName(text))
    }
}
