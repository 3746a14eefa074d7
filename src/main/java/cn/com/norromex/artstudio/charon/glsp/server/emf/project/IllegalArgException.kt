package cn.com.norromex.artstudio.charon.glsp.server.emf.project

import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException

/**
 * 非法参数异常
 */
class IllegalArgException(msg: String) : GLSPServerException("Illegal arg, $msg.")
