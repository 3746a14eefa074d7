package cn.com.norromex.artstudio.charon.glsp.server.ext.backup

import java.time.LocalDateTime

/**
 * 备份信息。
 */
data class BackupInfo(
    val projectName: String,
    val timestamp: String,
    val files: List<String>,
    val sizeBytes: Long,
    val createdAt: LocalDateTime,
)
