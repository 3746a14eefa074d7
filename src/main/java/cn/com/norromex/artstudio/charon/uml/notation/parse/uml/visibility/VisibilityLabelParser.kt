/*
 * Maps a visibility symbol typed into a label onto a UML visibility kind, then wraps that kind as
 * a change that sets a named element's visibility.
 */
package cn.com.norromex.artstudio.charon.uml.notation.parse.uml.visibility

import org.eclipse.emf.ecore.change.ChangeFactory
import org.eclipse.emf.ecore.change.FeatureChange
import org.eclipse.uml2.uml.UMLPackage
import org.eclipse.uml2.uml.VisibilityKind

/**
 * 解析 Visibility 类型字符串，生成 FeatureChange
 */
class VisibilityLabelParser : VisibilityLabelParse {

    override fun parseVisibility(text: String): FeatureChange {
        return ChangeFactory.eINSTANCE.createFeatureChange(
            UMLPackage.Literals.NAMED_ELEMENT__VISIBILITY,
            getVisibilityKindByStr(text),
            true
        )
    }

    /**
     * Matches the whole string exactly, so "-" gives PRIVATE, while " -", "private", null or any
     * unknown text all fall back to PUBLIC.
     */
    fun getVisibilityKindByStr(notation: String?): VisibilityKind {
        return when (notation) {
            "+" -> VisibilityKind.PUBLIC_LITERAL
            "-" -> VisibilityKind.PRIVATE_LITERAL
            "#" -> VisibilityKind.PROTECTED_LITERAL
            "~" -> VisibilityKind.PACKAGE_LITERAL
            else -> VisibilityKind.PUBLIC_LITERAL
        }
    }

}
