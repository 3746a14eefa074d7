/*
 * Feature direction parsed from source keywords.
 */
package cn.com.norromex.artstudio.parrot.ast.node.enum_

/**
 * 输入输出方向
 */
enum class AstFeatureDirectionKind {
    NONE, IN, INOUT, OUT;

    companion object {
        /**
         * Matching ignores case, so "InOut" gives INOUT; null and any unknown word fall back to
         * NONE instead of failing.
         */
        fun fromString(value: String?): AstFeatureDirectionKind = when (value?.lowercase()) {
            "in" -> IN
            "out" -> OUT
            "inout" -> INOUT
            else -> NONE
        }
    }

}
