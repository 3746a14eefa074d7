package cn.com.norromex.artstudio.charon.uml.base.merge

/**
 * 冲突处理方式
 *
 * Conflict resolution method
 */
enum class ConflictResolution {
    /**
     * 重命名（自动改名）
     *
     * RENAME (automatic renaming)
     */
    RENAME,

    /**
     * 覆盖（保留新版本）
     *
     * OVERWRITE (keep the new version)
     */
    OVERWRITE,

    /**
     * 跳过（保留原版本）
     *
     * SKIP (keep the original version)
     */
    SKIP
}
