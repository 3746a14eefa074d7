package cn.com.norromex.artstudio.charon.glsp.server.storage

import org.eclipse.emf.ecore.resource.Resource
import java.nio.file.Path

/**
 * 项目资源加载工厂
 */
interface ProjectResourceFactory {

  /**
   * 根据项目类型加载项目资源
   *
   * @param projectPath 项目路径
   * @param projectType 项目类型
   * @return 加载的资源列表
   */
  fun createProjectResources(projectPath: Path, projectType: String): List<Resource>
}
