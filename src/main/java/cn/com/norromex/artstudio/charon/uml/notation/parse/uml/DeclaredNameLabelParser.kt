/*
 * Passes the whole label to a name parser, SysML2NameLabelParser unless another is given, and
 * returns its single change in a list. Delegation also exposes that parser's methods on this
 * class.
 */
package cn.com.norromex.artstudio.charon.uml.notation.parse.uml

import cn.com.norromex.artstudio.charon.uml.notation.parse.LabelParse
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.name.NameLabelParse
import cn.com.norromex.artstudio.charon.uml.notation.parse.uml.name.SysML2NameLabelParser
import org.eclipse.emf.ecore.change.FeatureChange

class DeclaredNameLabelParser(
    val nameLabelParse: NameLabelParse = SysML2NameLabelParser()
) : LabelParse, NameLabelParse by nameLabelParse {

    override fun parse(text: String): List<FeatureChange> {
        return listOf(nameLabelParse.parseName(text))
    }
}
