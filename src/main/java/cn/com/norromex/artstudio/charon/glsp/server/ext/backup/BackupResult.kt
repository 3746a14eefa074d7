package cn.com.norromex.artstudio.charon.glsp.server.ext.backup

/**
 * 备份结果。
 */
data class BackupResult(
    val projectName: String,
    val timestamp: String,
    val files: List<String>,
    val sizeBytes: Long,
    val success: Boolean,
)
