/*
 * Maps visibility text to VisibilityKind regardless of case, so "PRIVATE" matches. Null or any
 * other text yields null.
 */
package cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.strategy

import org.eclipse.syson.sysml.VisibilityKind

/**
 * 可见性类型转换器。
 */
object VisibilityKindConverter {
    fun convert(value: String?): VisibilityKind? {
        return when (value?.lowercase()) {
            "public" -> VisibilityKind.PUBLIC
            "protected" -> VisibilityKind.PROTECTED
            "private" -> VisibilityKind.PRIVATE
            else -> null
        }
    }
}
