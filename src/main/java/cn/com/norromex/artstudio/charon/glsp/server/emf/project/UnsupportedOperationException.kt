package cn.com.norromex.artstudio.charon.glsp.server.emf.project

import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException

/**
 * 不支持的操作异常
 */
class UnsupportedOperationException(msg: String) : GLSPServerException(msg)
