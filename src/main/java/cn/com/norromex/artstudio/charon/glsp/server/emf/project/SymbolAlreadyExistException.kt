package cn.com.norromex.artstudio.charon.glsp.server.emf.project

import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException

/**
 * 符号已存在异常
 *
 * @constructor Create empty Symbol already exist exception
 */
class SymbolAlreadyExistException : GLSPServerException("This symbol already exists.")
