/*
 * Extends the string-keyed registry of GLSPServer connections with a reverse lookup from a server
 * back to its key, for which null is a valid result.
 */
package cn.com.norromex.artstudio.charon.glsp.server.di.server

import cn.com.norromex.artstudio.charon.glsp.server.protocol.GLSPServer
import cn.com.norromex.artstudio.charon.glsp.server.registry.Registry

/**
 * <p>
 * GLSPServer相关Registry的扩展，支持根据GLSPServer反查其注册的连接ID
 * </p>
 *
 **/
interface ConnectionRegistry : Registry<String, GLSPServer> {
    operator fun get(value: GLSPServer): String?
}
