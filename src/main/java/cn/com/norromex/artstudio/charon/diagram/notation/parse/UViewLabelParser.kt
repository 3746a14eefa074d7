/*
 * Converts edited label text into one feature change that assigns the text to a view's label
 * attribute.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.parse

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage
import cn.com.norromex.artstudio.charon.uml.notation.parse.LabelParse
import org.eclipse.emf.ecore.change.ChangeFactory
import org.eclipse.emf.ecore.change.FeatureChange

class UViewLabelParser: LabelParse {

    override fun parse(text: String): List<FeatureChange> {
        // The isSet argument is true, so the change records the label as explicitly set.
        return listOf(
            ChangeFactory.eINSTANCE.createFeatureChange(NotationPackage.Literals.UVIEW__LABEL,
                text, true)
        )
    }
}
