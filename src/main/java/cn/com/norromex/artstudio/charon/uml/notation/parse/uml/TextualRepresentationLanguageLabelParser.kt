/*
 * Turns label text into one change that sets the language of a SysML textual representation.
 */
package cn.com.norromex.artstudio.charon.uml.notation.parse.uml

import cn.com.norromex.artstudio.charon.uml.notation.parse.LabelParse
import org.eclipse.emf.ecore.change.ChangeFactory
import org.eclipse.emf.ecore.change.FeatureChange
import org.eclipse.syson.sysml.SysmlPackage

/**
 * 解析
 */
class TextualRepresentationLanguageLabelParser : LabelParse {
    override fun parse(text: String): List<FeatureChange> {
        // Unlike the body parser, the text is trimmed first, so " sysml " becomes "sysml" and an
        // all-blank entry becomes an empty string.
        val featureChange = ChangeFactory.eINSTANCE.createFeatureChange(
            SysmlPackage.eINSTANCE.textualRepresentation_Language,
            text.trim(),
            true
        )
        return listOf(featureChange)
    }
}
