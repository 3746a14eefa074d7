package cn.com.norromex.artstudio.charon.glsp.server.emf.project

import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException

/**
 * gepr模型文件[Notation]不存在异常
 *
 * @constructor notation id
 */
class NotationNotExistException(notationId: String, msg: String) : GLSPServerException("Notation $notationId not exist. $msg")
