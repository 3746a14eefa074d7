/*
 * Groups the GLSP and API settings; with no arguments, each part uses its own defaults.
 */
package cn.com.norromex.artstudio.charon.common.config

data class ServerConfig(
    val glsp: GLSPServerConfig = GLSPServerConfig(),
    val api: APIServerConfig = APIServerConfig()
)
