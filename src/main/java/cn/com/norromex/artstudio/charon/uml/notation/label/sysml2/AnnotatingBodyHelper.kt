/*
 * Treats Comment and TextualRepresentation objects as having an editable body, and reads that body
 * with surrounding whitespace trimmed.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.sysml2

import org.eclipse.emf.ecore.EObject
import org.eclipse.syson.sysml.Comment
import org.eclipse.syson.sysml.TextualRepresentation

object AnnotatingBodyHelper {
  fun hasEditableBody(semantic: EObject): Boolean = semantic is Comment || semantic is TextualRepresentation

  /**
   * Any other object, or a null body, yields an empty string, so callers never receive null.
   */
  fun getBodyText(semantic: EObject): String = when (semantic) {
    is Comment -> semantic.body?.trim() ?: ""
    is TextualRepresentation -> semantic.body?.trim() ?: ""
    else -> ""
  }
}
