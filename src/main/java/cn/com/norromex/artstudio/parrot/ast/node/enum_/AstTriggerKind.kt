/*
 * Trigger kind, parsed from its keyword.
 */
package cn.com.norromex.artstudio.parrot.ast.node.enum_

import jakarta.transaction.NotSupportedException

/**
 * 状态变迁触发器类型
 */
enum class AstTriggerKind {
    AFTER, AT, WHEN;

    companion object {
        fun fromString(value: String?): AstTriggerKind = when (value?.lowercase()) {
            "at" -> AT
            "when" -> WHEN
            "after" -> AFTER
            // With no keyword the trigger counts as AT; matching ignores case, and any other word
            // throws NotSupportedException.
            null -> AT
            else -> throw NotSupportedException()
        }
    }
}
