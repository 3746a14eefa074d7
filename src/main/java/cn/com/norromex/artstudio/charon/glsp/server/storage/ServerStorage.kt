package cn.com.norromex.artstudio.charon.glsp.server.storage

import java.io.InputStream
import java.nio.file.Path

/**
 * Most operations address a project by name. Only loadProjectById takes the id.
 */
interface ServerStorage {
  fun projectList(): List<ProjectDefinition>

  fun createProject(projectName: String, projectType: String): ProjectDefinition

  /**
   * Nullable when looked up by name. loadProjectById returns a non-null definition, so a missing
   * id cannot come back as null.
   */
  fun loadProject(projectName: String): ProjectDefinition?

  fun loadProjectById(projectId: String): ProjectDefinition

  fun updateProject(projectName: String, updater: ProjectUpdater): ProjectDefinition?

  fun deleteProject(projectName: String): Boolean

  /**
   * 根据 dir 反向查找 ProjectDefinition
   *
   * @param dir 目录路径
   * @return 找到的 ProjectDefinition，如果未找到返回 null
   */
  fun findProject(dir: Path): ProjectDefinition?

  /**
   * 保存项目配置文件到指定路径
   *
   * @param projectName 项目名称
   * @return 是否保存成功
   */
  fun saveProject(projectName: String): Boolean

  /**
   * 导出项目
   *
   * @param projectName 项目名称
   * @return 导出的项目文件字节数组（.aszip 文件）
   */
  fun exportProject(projectName: String): ByteArray

  /**
   * 导入项目
   * 1. 读取 inputStream 的 .aszip 文件
   * 2. 将 .aszip 文件保存并加载到 workspace
   *
   * @param inputStream 输入流
   * @param fileName 文件名
   * @return 导入创建的 ProjectDefinition
   */
  fun importProject(inputStream: InputStream, fileName: String): ProjectDefinition

  /**
   * 如果没有新建，否则从 .aszip 文件加载项目，如果文件存在但项目不存在，则创建新项目并加载
   *
   * @param zipFilePath .aszip 文件的绝对路径
   * @return ProjectDefinition 实例
   */
  fun loadOrCreateProjectFromZip(zipFilePath: String): ProjectDefinition
}
