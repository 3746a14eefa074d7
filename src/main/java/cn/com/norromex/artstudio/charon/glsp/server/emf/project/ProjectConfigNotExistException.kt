package cn.com.norromex.artstudio.charon.glsp.server.emf.project

import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException

/**
 * 工程配置文件不存在异常
 *
 * @param applicationId 工程id
 */
class ProjectConfigNotExistException(applicationId: String) : GLSPServerException("project.toml file $applicationId not exist")
