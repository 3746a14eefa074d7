/*
 * Portion kind parsed from source keywords.
 */
package cn.com.norromex.artstudio.parrot.ast.node.enum_

/**
 * 连续性类型
 */
enum class AstPortionKind {
    NONE, SNAPSHOT, TIMESLICE;

    companion object {
        /**
         * Matching ignores case; null and any other word, including an empty one, give NONE.
         */
        fun fromString(value: String?): AstPortionKind = when (value?.lowercase()) {
            "snapshot" -> SNAPSHOT
            "timeslice" -> TIMESLICE
            else -> NONE
        }
    }
}
