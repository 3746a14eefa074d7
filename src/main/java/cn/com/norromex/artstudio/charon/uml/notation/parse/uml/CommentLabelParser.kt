/*
 * Maps a UML comment label to one change that sets the comment body to the whole text, unparsed,
 * with the set flag true.
 */
package cn.com.norromex.artstudio.charon.uml.notation.parse.uml

import cn.com.norromex.artstudio.charon.uml.notation.parse.LabelParse
import org.eclipse.emf.ecore.change.ChangeFactory
import org.eclipse.emf.ecore.change.FeatureChange
import org.eclipse.uml2.uml.UMLPackage

class CommentLabelParser : LabelParse {
    override fun parse(text: String): List<FeatureChange> {
        return listOf(ChangeFactory.eINSTANCE.createFeatureChange(UMLPackage.Literals.COMMENT__BODY, text, true))
    }
}
