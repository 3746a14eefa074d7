/*
 * Serves GET and POST under api/backup to read and replace a JSON file of backup settings in the
 * workspace directory. GET overlays the file's values on built-in defaults, or returns the
 * defaults alone when the file is absent or unreadable. POST turns the request body into four
 * settings, writes them as pretty-printed JSON and echoes them back.
 */
package cn.com.norromex.artstudio.charon.server.api

import cn.com.norromex.artstudio.charon.glsp.server.emf.workspace.WorkspaceProvider

import com.fasterxml.jackson.databind.ObjectMapper

import io.swagger.v3.oas.annotations.Operation
import io.swagger.v3.oas.annotations.tags.Tag

import java.nio.file.Files
import java.nio.file.Path

import org.springframework.http.HttpStatus
import org.springframework.web.bind.annotation.GetMapping
import org.springframework.web.bind.annotation.PostMapping
import org.springframework.web.bind.annotation.RequestBody
import org.springframework.web.bind.annotation.RequestMapping
import org.springframework.web.bind.annotation.RestController

/**
 * 备份配置 API
 * 提供备份功能的配置管理
 */
@RestController
@RequestMapping("api/backup")
@Tag(name = "备份配置", description = "自动备份功能配置管理")
class BackupConfigApi(
    private val objectMapper: ObjectMapper,
    private val workspaceProvider: WorkspaceProvider,
) {

    companion object {
        private const val CONFIG_FILE_NAME = "backup-config.json"
        /**
         * Fallback values for every setting, used when a key is missing or cannot be parsed.
         */
        private val DEFAULT_CONFIG = mapOf(
            "enabled" to true,
            "intervalMinutes" to 5,
            "maxBackups" to 10,
            "backupPath" to ""
        )
    }

    /**
     * 获取备份配置
     */
    @GetMapping("/config")
    @Operation(summary = "获取备份配置", description = "获取当前备份功能的配置信息")
    fun getConfig(): Response {
        val config = readConfig()
        return success(config)
    }

    /**
     * 更新备份配置
     */
    @PostMapping("/config")
    @Operation(summary = "更新备份配置", description = "更新备份功能的配置信息，修改立即生效")
    fun updateConfig(@RequestBody config: Map<String, Any>): Response {
        // Fields absent from the body are reset to defaults, not kept from the stored file; a null
        // result maps to 400.
        val validatedConfig = validateConfig(config) ?: return Response(HttpStatus.BAD_REQUEST.value(), "invalid config parameters")

        // A write failure becomes status 500 in the response body, without the exception detail.
        val written = writeConfig(validatedConfig)
        if (!written) {
            return Response(HttpStatus.INTERNAL_SERVER_ERROR.value(), "failed to write config file")
        }

        return success(validatedConfig)
    }

    /**
     * 读取配置文件
     */
    private fun readConfig(): Map<String, Any> {
        val configPath = getConfigPath()
        if (!Files.exists(configPath)) {
            // Before the first successful POST there is no file, so the defaults are returned.
            return DEFAULT_CONFIG
        }

        // File values override defaults key by key, so a file holding only enabled=false still
        // yields the other three defaults, and extra file keys pass through. Any parse or IO error
        // yields the defaults.
        return try {
            @Suppress("UNCHECKED_CAST")
            val config = objectMapper.readValue(configPath.toFile(), Map::class.java) as Map<String, Any>
            // 合并默认配置
            DEFAULT_CONFIG.toMutableMap().apply { putAll(config) }
        } catch (e: Exception) {
            // 读取失败，返回默认配置
            DEFAULT_CONFIG
        }
    }

    /**
     * 写入配置文件
     */
    private fun writeConfig(config: Map<String, Any>): Boolean {
        return try {
            val configPath = getConfigPath()
            // 确保父目录存在
            val parentDir = configPath.parent
            // Creating the directory lets the first save succeed even when the workspace directory
            // does not exist yet.
            if (!Files.exists(parentDir)) {
                Files.createDirectories(parentDir)
            }
            
            // The whole file is replaced, and any exception here becomes false for the caller.
            objectMapper.writerWithDefaultPrettyPrinter().writeValue(configPath.toFile(), config)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 获取配置文件路径
     */
    private fun getConfigPath(): Path {
        return workspaceProvider.dir.resolve(CONFIG_FILE_NAME)
    }

    /**
     * 验证配置参数
     */
    private fun validateConfig(config: Map<String, Any>): Map<String, Any>? {
        // Values are coerced, not rejected: "TRUE" and 3 give true, intervalMinutes "2000" clamps
        // to 1440, 0.5 truncates to 0 and clamps to 1, and "abc" falls back to 5.
        return try {
            val result = mutableMapOf<String, Any>()
            
            // 验证 enabled
            result["enabled"] = when (val enabled = config["enabled"]) {
                is Boolean -> enabled
                is String -> enabled.toBoolean()
                is Number -> enabled.toInt() != 0
                else -> DEFAULT_CONFIG["enabled"]!!
            }
            
            // 验证 intervalMinutes (1-1440分钟)
            result["intervalMinutes"] = when (val interval = config["intervalMinutes"]) {
                is Number -> interval.toInt().coerceIn(1, 1440)
                is String -> interval.toIntOrNull()?.coerceIn(1, 1440) ?: DEFAULT_CONFIG["intervalMinutes"] as Int
                else -> DEFAULT_CONFIG["intervalMinutes"]!!
            }
            
            // 验证 maxBackups (1-1000个)
            result["maxBackups"] = when (val maxBackups = config["maxBackups"]) {
                is Number -> maxBackups.toInt().coerceIn(1, 1000)
                is String -> maxBackups.toIntOrNull()?.coerceIn(1, 1000) ?: DEFAULT_CONFIG["maxBackups"] as Int
                else -> DEFAULT_CONFIG["maxBackups"]!!
            }
            
            // 验证 backupPath
            result["backupPath"] = when (val path = config["backupPath"]) {
                is String -> path.trim()
                else -> DEFAULT_CONFIG["backupPath"]!!
            }
            
            // Only these four keys are kept, and any other key in the request is dropped.
            result
        } catch (e: Exception) {
            null
        }
    }
}
