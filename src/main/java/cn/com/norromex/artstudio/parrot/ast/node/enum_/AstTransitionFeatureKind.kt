/*
 * Transition feature kind, parsed from its keyword.
 */
package cn.com.norromex.artstudio.parrot.ast.node.enum_

import jakarta.transaction.NotSupportedException

/**
 * 转换的使用特性类型
 */
enum class AstTransitionFeatureKind {
    EFFECT,
    GUARD,
    TRIGGER;

    companion object {
        fun fromString(value: String?): AstTransitionFeatureKind = when (value?.lowercase()) {
            "effect" -> EFFECT
            "trigger" -> TRIGGER
            "guard" -> GUARD
            // With no keyword the feature counts as an effect; "Guard" gives GUARD since case is
            // ignored, and an unknown word throws NotSupportedException.
            null -> EFFECT
            else -> throw NotSupportedException()
        }
    }
}
