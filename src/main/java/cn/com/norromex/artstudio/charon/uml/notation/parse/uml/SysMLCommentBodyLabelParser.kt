/*
 * Like the UML comment parser but targets the SysML comment body feature. The entire label text
 * becomes the body in a single change marked as set.
 */
package cn.com.norromex.artstudio.charon.uml.notation.parse.uml

import cn.com.norromex.artstudio.charon.uml.notation.parse.LabelParse
import org.eclipse.emf.ecore.change.ChangeFactory
import org.eclipse.emf.ecore.change.FeatureChange
import org.eclipse.syson.sysml.SysmlPackage

class SysMLCommentBodyLabelParser : LabelParse {
    override fun parse(text: String): List<FeatureChange> {
        return listOf(ChangeFactory.eINSTANCE.createFeatureChange(SysmlPackage.eINSTANCE.comment_Body, text, true))
    }
}
