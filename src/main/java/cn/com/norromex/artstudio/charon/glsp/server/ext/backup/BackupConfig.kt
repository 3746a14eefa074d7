/*
 * Loads backup settings for a workspace, with each field resolved in layers. Constructor defaults
 * read a JVM system property first, then an environment variable, then a built-in value. fromFile
 * then overrides fields from a JSON file and falls back to DEFAULT field by field. A missing or
 * unparsable file yields DEFAULT as a whole. hasChanged lets callers compare a freshly loaded
 * config with the current one.
 */
package cn.com.norromex.artstudio.charon.glsp.server.ext.backup

import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.fasterxml.jackson.module.kotlin.readValue
import org.slf4j.LoggerFactory
import java.nio.file.Files
import java.nio.file.Path

/**
 * 备份配置。
 *
 * 支持从配置文件（JSON）读取。
 * 优先级：系统属性/环境变量 < 工作区配置文件
 *
 * 配置文件位于 {workspace}/backup-config.json
 */
data class BackupConfig(
    /** 是否启用文档备份 */
    val enabled: Boolean = getBooleanProperty("charon.backup.enabled", true),

    /** 备份间隔（分钟） */
    val intervalMinutes: Int = getIntProperty("charon.backup.interval-minutes", 5),

    /** 保留最大备份数量 */
    val maxBackups: Int = getIntProperty("charon.backup.max-backups", 10),

    /** 备份存储路径 */
    val backupPath: String = getStringProperty("charon.backup.path", ""),
) {

    companion object {
        private val logger = LoggerFactory.getLogger(BackupConfig::class.java)
        /**
         * Shared by every fromFile call; it parses into a plain map rather than binding to this
         * class, so unknown keys in the file are ignored.
         */
        private val objectMapper = jacksonObjectMapper()

        /** 配置文件名 */
        private const val CONFIG_FILE_NAME = "backup-config.json"

        /**
         * 默认配置（从系统属性和环境变量读取）
         */
        val DEFAULT = BackupConfig()

        /**
         * 从配置文件加载配置。
         * 如果文件不存在或解析失败，返回默认配置。
         */
        fun fromFile(configPath: Path): BackupConfig {
            // A missing file is a normal case, logged only at debug level, not treated as an
            // error.
            if (!Files.exists(configPath)) {
                logger.debug("Config file not found: {}, using defaults", configPath)
                return DEFAULT
            }

            return try {
                val content = Files.readAllBytes(configPath).toString(Charsets.UTF_8)
                // Any JSON that is not an object, such as an array, throws here and lands in the
                // catch below.
                val jsonMap = objectMapper.readValue<Map<String, Any>>(content)

                // Values go through toString, so "7" and 7 both give 7, but 7.5 fails toIntOrNull
                // and keeps the default. For enabled, any string other than a case-insensitive
                // "true", such as "yes", gives false, not the default.
                BackupConfig(
                    enabled = jsonMap["enabled"]?.toString()?.toBoolean() ?: DEFAULT.enabled,
                    intervalMinutes = jsonMap["intervalMinutes"]?.toString()?.toIntOrNull()
                        ?: DEFAULT.intervalMinutes,
                    maxBackups = jsonMap["maxBackups"]?.toString()?.toIntOrNull()
                        ?: DEFAULT.maxBackups,
                    backupPath = jsonMap["backupPath"]?.toString() ?: DEFAULT.backupPath,
                ).also { config ->
                    val displayBackupPath = config.backupPath.ifEmpty { "(default)" }
                    logger.info(
                        "Loaded backup config from file: enabled={}, interval={}min, maxBackups={}, backupPath={}",
                        config.enabled,
                        config.intervalMinutes,
                        config.maxBackups,
                        displayBackupPath,
                    )
                }
            } catch (e: Exception) {
                // Read and parse errors are caught and logged as warnings, so loading never fails
                // the caller.
                logger.warn("Failed to parse config file: {}, using defaults", configPath, e)
                DEFAULT
            }
        }

        /**
         * 获取工作区的配置文件路径
         */
        fun getConfigPath(workspaceDir: Path): Path {
            return workspaceDir.resolve(CONFIG_FILE_NAME)
        }

        /**
         * 从系统属性或环境变量读取布尔配置
         */
        private fun getBooleanProperty(key: String, defaultValue: Boolean): Boolean {
            // The environment key is derived from the property key, e.g. charon.backup.enabled
            // becomes CHARON_BACKUP_ENABLED. A property that is set but not "true" yields false
            // and never reaches the environment lookup.
            return System.getProperty(key)?.toBoolean()
                ?: System.getenv(key.replace('.', '_').uppercase())?.toBoolean()
                ?: defaultValue
        }

        /**
         * 从系统属性或环境变量读取整数配置
         */
        private fun getIntProperty(key: String, defaultValue: Int): Int {
            // Unlike the boolean case, a non-numeric property gives null here, so lookup continues
            // to the environment and then the default.
            return System.getProperty(key)?.toIntOrNull()
                ?: System.getenv(key.replace('.', '_').uppercase())?.toIntOrNull()
                ?: defaultValue
        }

        /**
         * 从系统属性或环境变量读取字符串配置
         */
        private fun getStringProperty(key: String, defaultValue: String): String {
            return System.getProperty(key)
                ?: System.getenv(key.replace('.', '_').uppercase())
                ?: defaultValue
        }
    }

    /**
     * 配置是否有变化。
     */
    fun hasChanged(other: BackupConfig): Boolean {
        // Compares all four constructor fields.
        return enabled != other.enabled ||
               intervalMinutes != other.intervalMinutes ||
               maxBackups != other.maxBackups ||
               backupPath != other.backupPath
    }
}
