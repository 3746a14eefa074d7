package cn.com.norromex.artstudio.charon.glsp.server.emf.project

import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException

/**
 * 非法容器异常
 */
class IllegalContainerException : GLSPServerException("Illegal container")
