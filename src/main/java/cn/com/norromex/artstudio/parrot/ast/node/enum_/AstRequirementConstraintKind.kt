/*
 * Tells an assumed constraint from a required one, parsed from its keyword.
 */
package cn.com.norromex.artstudio.parrot.ast.node.enum_

import jakarta.transaction.NotSupportedException

/**
 * 需求或假设
 */
enum class AstRequirementConstraintKind {
    ASSUMPTION,  // "assume"
    REQUIREMENT; // "require"

    companion object {
        fun fromString(value: String?): AstRequirementConstraintKind = when (value?.lowercase()) {
            "assume" -> ASSUMPTION
            "require" -> REQUIREMENT
            // With no keyword the constraint counts as an assumption; any other word throws
            // NotSupportedException, so callers must pass null or a known keyword.
            null -> ASSUMPTION
            else -> throw NotSupportedException()
        }
    }
}
