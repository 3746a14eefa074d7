/*
 * Turns label text into one change that sets the body of a SysML textual representation.
 */
package cn.com.norromex.artstudio.charon.uml.notation.parse.uml

import cn.com.norromex.artstudio.charon.uml.notation.parse.LabelParse
import org.eclipse.emf.ecore.change.ChangeFactory
import org.eclipse.emf.ecore.change.FeatureChange
import org.eclipse.syson.sysml.SysmlPackage

/**
 * 解析
 */
class TextualRepresentationBodyLabelParser : LabelParse {
    override fun parse(text: String): List<FeatureChange> {
        // The text is used untrimmed, so leading and trailing whitespace in the body is kept; the
        // true flag records the feature as set.
        val featureChange = ChangeFactory.eINSTANCE.createFeatureChange(
            SysmlPackage.eINSTANCE.textualRepresentation_Body,
            text,
            true
        )
        return listOf(featureChange)
    }
}
