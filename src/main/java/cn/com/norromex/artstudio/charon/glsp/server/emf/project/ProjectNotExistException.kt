package cn.com.norromex.artstudio.charon.glsp.server.emf.project

import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException

/**
 * 工程不存在异常
 *
 * @param applicationId 工程id
 */
class ProjectNotExistException(applicationId: String) : GLSPServerException("project $applicationId not exist")
