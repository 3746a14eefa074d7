package cn.com.norromex.artstudio.charon.uml.base.merge

/**
 * 模块合并策略
 *
 * Module Merge Strategy
 */
enum class MergeStrategy {
    /**
     * 合并（重用已有定义）
     *
     * MERGE (reuse existing definitions)
     */
    MERGE,

    /**
     * 重命名（自动改名）
     *
     * RENAME (automatic renaming)
     */
    RENAME,

    /**
     * 跳过（保留原模块）
     *
     * SKIP (keep the original module)
     */
    SKIP
}
