package cn.com.norromex.artstudio.charon.glsp.server.emf.project

import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException

/**
 * 工程已存在异常
 *
 * @param projectName 工程名
 */
class ProjectAlreadyExistException(projectName: String) : GLSPServerException("project $projectName already exist")
