/*
 * Formats a comment label as a prefix, singleSpace() and the comment's name. When the body is not
 * blank, singleSpace() and the body in square brackets follow.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2

import cn.com.norromex.artstudio.charon.uml.notation.label.LabelProvide
import cn.com.norromex.artstudio.charon.uml.notation.label.singleSpace
import org.eclipse.syson.sysml.Comment

class CommentLabelProvider(
  private val comment: Comment,
  private val typeName: String? = null,
) : LabelProvide {
  override fun provideLabel(): String {
    val name = NameLabelProvider(comment).name() ?: ""
    val body = comment.body ?: ""
    val bodySegment = if (body.isBlank()) "" else "${singleSpace()}[$body]"
    // A null or blank typeName falls back to the comment's EClass name.
    val prefix = typeName?.takeIf(String::isNotBlank) ?: comment.eClass().name
    return "$prefix${singleSpace()}$name$bodySegment"
  }
}
