package cn.com.norromex.artstudio.charon.glsp.server.di.server.scope

import cn.com.norromex.artstudio.charon.glsp.server.di.AbstractScope

/**
 * 服务器级作用域
 */
class ServerScope : AbstractScope()
