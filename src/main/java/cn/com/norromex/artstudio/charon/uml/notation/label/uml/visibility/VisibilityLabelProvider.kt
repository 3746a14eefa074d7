/*
 * Maps a named element's visibility kind to its one-character UML notation and returns null for
 * any kind outside the four handled literals.
 */
package cn.com.norromex.artstudio.charon.uml.notation.label.uml.visibility

import org.eclipse.uml2.uml.NamedElement
import org.eclipse.uml2.uml.VisibilityKind

class VisibilityLabelProvider(val namedElement: NamedElement) : VisibilityLabelProvide {
    override fun visibility(): String? {
        return getVisibilityStrByKind(namedElement.visibility)
    }

    /**
     * Usable on any kind directly, without a named element; for example PROTECTED_LITERAL maps to
     * #.
     */
    fun getVisibilityStrByKind(kind: VisibilityKind): String? {
        return when (kind) {
            VisibilityKind.PUBLIC_LITERAL -> VISIBILITY_PUBLIC_NOTATION
            VisibilityKind.PRIVATE_LITERAL -> VISIBILITY_PRIVATE_NOTATION
            VisibilityKind.PACKAGE_LITERAL -> VISIBILITY_PACKAGE_NOTATION
            VisibilityKind.PROTECTED_LITERAL -> VISIBILITY_PROTECTED_NOTATION
            else -> null
        }
    }
}
