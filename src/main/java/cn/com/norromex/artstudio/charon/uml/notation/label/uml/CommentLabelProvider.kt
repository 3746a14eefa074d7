/*
 * Uses a UML comment's body text as its label, returned as is.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import org.eclipse.uml2.uml.Comment

class CommentLabelProvider(val comment: Comment) : LabelProvide {

    override fun provideLabel(): String? {
        return comment.body
    }
}
