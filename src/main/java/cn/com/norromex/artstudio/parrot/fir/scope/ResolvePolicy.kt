package cn.com.norromex.artstudio.parrot.fir.scope

/**
 * Controls which bindings a scope may expose.
 */
enum class ResolvePolicy {
    /**
     * In ImportScope only VISIBLE hides private imports; LOCAL and FULL both admit them.
     */
    LOCAL,
    VISIBLE,
    FULL,
}
