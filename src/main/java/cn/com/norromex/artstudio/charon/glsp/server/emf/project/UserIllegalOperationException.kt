package cn.com.norromex.artstudio.charon.glsp.server.emf.project

import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException

/**
 * 用户非法操作异常
 */
class UserIllegalOperationException(msg: String) : GLSPServerException(msg)
