/*
 * Handles SysML comments: the visitor matches the comment EClass and builds labels through
 * CommentLabelProvider, giving it the Comment and the keyword type name; getLabel expects a
 * Comment, so any other Element fails the cast.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.visitor.sysmlv2

import cn.com.norromex.artstudio.charon.uml.notation.label.sysml2.CommentLabelProvider
import org.eclipse.emf.ecore.EClass
import org.eclipse.syson.sysml.Comment
import org.eclipse.syson.sysml.Element
import org.eclipse.syson.sysml.SysmlPackage

class CommentLabelVisitor : ElementLabelVisitor() {
    override val eClass: EClass
        get() = SysmlPackage.eINSTANCE.comment

    override fun getLabel(element: Element): String? {
        return CommentLabelProvider(element as Comment, keywordTypeName(element)).provideLabel()
    }
}
