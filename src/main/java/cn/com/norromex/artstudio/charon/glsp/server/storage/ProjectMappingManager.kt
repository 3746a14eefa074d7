/*
 * Keeps a table from project path to project ID in a properties file under the workspace
 * directory, and answers lookups in both directions. Every lookup or save rereads the whole file,
 * so nothing is cached between calls. resolveProjectId uses this table to turn an .aszip path into
 * the stored ID, and falls back to its input.
 */
package cn.com.norromex.artstudio.charon.glsp.server.storage

import cn.com.norromex.artstudio.charon.glsp.server.emf.workspace.WorkspaceProvider
import com.google.inject.Inject
import org.apache.logging.log4j.LogManager
import java.nio.file.Files
import java.nio.file.Path
import java.util.Properties

/**
 * 项目映射管理器，负责管理项目ID到路径的映射关系
 *
 * @property workspaceProvider 工作空间提供者，用于获取映射文件路径
 */
class ProjectMappingManager @Inject constructor(
  private val workspaceProvider: WorkspaceProvider,
) {
  /**
   * Resolved on first use, so the provider's dir is read once per instance and not at
   * construction.
   */
  private val workspaceDir: Path by lazy {
    workspaceProvider.dir
  }

  private val logger = LogManager.getLogger(ProjectMappingManager::class.java)

  companion object {
    private const val PROJECT_MAPPING_FILE_NAME = "project-mapping.properties"
  }

  /**
   * 加载项目映射文件
   *
   * @return 项目映射表（key: projectPath, value: projectId）
   */
  fun loadMappingProperties(): Properties {
    val mappingFilePath = workspaceDir.resolve(PROJECT_MAPPING_FILE_NAME)
    val properties = Properties()

    // A missing file yields empty Properties, so every lookup then returns null.
    if (Files.exists(mappingFilePath)) {
      Files.newInputStream(mappingFilePath).use { input ->
        properties.load(input)
      }
    }

    return properties
  }

  /**
   * 保存项目映射文件
   *
   * @param properties 要保存的映射表
   */
  fun saveMappingProperties(properties: Properties) {
    val mappingFilePath = workspaceDir.resolve(PROJECT_MAPPING_FILE_NAME)

    // 确保目录存在
    val parentDir = mappingFilePath.parent
    if (!Files.exists(parentDir)) {
      Files.createDirectories(parentDir)
    }

    // newOutputStream truncates an existing file, so the table passed in must be the full mapping,
    // as saveProjectMapping supplies.
    Files.newOutputStream(mappingFilePath).use { output ->
      properties.store(output, "Project Path to ID Mapping")
    }
  }

  /**
   * 根据项目ID查找对应的路径
   *
   * @param projectId 项目ID
   * @return 项目路径，如果未找到则为 null
   */
  fun findPathByProjectId(projectId: String): String? {
    val properties = loadMappingProperties()
    // The reverse lookup scans every entry. If several paths share the ID, the first one the key
    // set yields is returned.
    for (key in properties.stringPropertyNames()) {
      val id = properties.getProperty(key)
      if (id == projectId) {
        logger.debug("Found path for projectId {}: {}", projectId, key)
        return key
      }
    }

    return null
  }

  /**
   * 根据路径查找对应的项目ID
   *
   * @param path 项目路径（通常是 .aszip 文件路径）
   * @return 项目ID，如果未找到则为 null
   */
  fun findProjectIdByPath(path: String): String? {
    val properties = loadMappingProperties()
    return properties.getProperty(path)
  }

  /**
   * 保存项目映射关系（path -> projectId）
   *
   * @param path 项目路径（通常是 .aszip 文件路径）
   * @param projectId 项目ID
   */
  fun saveProjectMapping(path: String, projectId: String) {
    val properties = loadMappingProperties()
    // Replaces any ID already stored for this path, then writes the whole table back.
    properties.setProperty(path, projectId)
    saveMappingProperties(properties)
  }

  /**
   * 解析项目ID，支持 .aszip 路径到真实 project id 的映射
   *
   * 如果 projectId 以 .aszip 结尾，尝试从映射表中查找真实的 project id；
   * 如果找不到，则返回原始值。
   *
   * @param projectId 项目ID或 .aszip 路径
   * @return 解析后的真实项目ID，如果无法解析则返回原始值
   */
  fun resolveProjectId(projectId: String?): String? {
    // Only .aszip values are looked up, and null or other IDs return unchanged. For example,
    // "a/b.aszip" mapped to "p1" returns "p1".
    if (projectId != null && projectId.endsWith(ASZIP_EXTENSION)) {
      return try {
        val realProjectId = findProjectIdByPath(projectId)
        // A stored empty ID counts as unmapped.
        if (realProjectId != null && realProjectId.isNotEmpty()) {
          logger.debug("Resolved .aszip path to projectId: {} -> {}", projectId, realProjectId)
          realProjectId
        } else {
          logger.warn("No mapping found for projectId: {}, using original value", projectId)
          projectId
        }
      } catch (e: Exception) {
        // Read failures are logged and swallowed, so the caller gets the original value instead of
        // an exception.
        logger.error("Failed to resolve projectId from mapping: {}", projectId, e)
        projectId
      }
    }
    return projectId
  }
}
