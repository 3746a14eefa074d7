/*
 * State subaction kind, parsed from its keyword.
 */
package cn.com.norromex.artstudio.parrot.ast.node.enum_

import jakarta.transaction.NotSupportedException

/**
 * 状态变迁动作类型
 */
enum class AstStateSubactionKind {
    DO, ENTRY, EXIT;

    companion object {
        fun fromString(value: String?): AstStateSubactionKind = when (value?.lowercase()) {
            "do" -> DO
            "exit" -> EXIT
            "entry" -> ENTRY
            // With no keyword the subaction counts as DO; matching ignores case, and any unknown
            // word throws NotSupportedException.
            null -> DO
            else -> throw NotSupportedException()
        }
    }
}
