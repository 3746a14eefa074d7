/*
 * Shared deployment keys, fixed server ports, the loopback address as text, and the server
 * configuration parsed from server-config.toml.
 */
package cn.com.norromex.artstudio.charon.common

import cn.com.norromex.artstudio.charon.common.config.ServerConfig
import java.net.InetAddress

const val DEPLOY_ENV_KEY = "DEPLOY_ENV"

val LOCAL_HOST: String = InetAddress.getLoopbackAddress().hostAddress

const val ENV_API_SERVER_ACCESS_HOST = "ENV_API_SERVER_ACCESS_HOST"

const val GLSP_SERVER_BOOT_PORT = 5007

const val GLSP_SERVER_DEVELOPMENT_BOOT_PORT = 9999

const val API_SERVER_BOOT_PORT = 5008

const val API_SERVER_ICON_PATH = "icon"

/**
 * Read when this file's class is first initialized, so whether ResourceProvider finds the file in
 * the working directory or on the classpath depends on ServerStatus.initialize() having run first.
 */
val serverConfig: ServerConfig =
    readTomlConfig("server-config.toml", cn.com.norromex.artstudio.charon.common.config.ServerConfig::class.java)
