package cn.com.norromex.artstudio.charon.uml.base.merge

/**
 * 合并选项
 *
 * Merge Options
 */
data class MergeOptions(
    val mergeStrategy: MergeStrategy = MergeStrategy.RENAME,
    val conflictResolution: ConflictResolution = ConflictResolution.RENAME
)
