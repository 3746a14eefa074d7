/*
 * Element visibility, built from source keywords or from the SysML library's VisibilityKind.
 */
package cn.com.norromex.artstudio.parrot.ast.node.enum_

import jakarta.transaction.NotSupportedException
import org.eclipse.syson.sysml.VisibilityKind

enum class AstVisibilityKind {
    PRIVATE, PROTECTED, PUBLIC;

    companion object {
        /**
         * A missing keyword means PUBLIC; "Private" gives PRIVATE since case is ignored, and an
         * unknown word throws NotSupportedException.
         */
        fun fromString(value: String?): AstVisibilityKind = when (value?.lowercase()) {
            "public" -> PUBLIC
            "protected" -> PROTECTED
            "private" -> PRIVATE
            null -> PUBLIC
            else -> throw NotSupportedException()
        }
        /**
         * Declared in the companion, so callers outside this class must import it through the
         * companion; it maps each library constant to the enum constant of the same name.
         */
        fun VisibilityKind.toAstVisibilityKind(): AstVisibilityKind = when(this) {
            VisibilityKind.PUBLIC -> PUBLIC
            VisibilityKind.PROTECTED -> PROTECTED
            VisibilityKind.PRIVATE -> PRIVATE
        }
    }
}
