package cn.com.norromex.artstudio.charon.glsp.server.emf.project

import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException

/**
 * 工程非法异常
 */
class IllegalProjectException(projectName: String) : GLSPServerException("illegal project $projectName")
