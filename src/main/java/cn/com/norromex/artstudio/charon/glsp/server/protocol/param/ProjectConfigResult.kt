/*
 * Wraps one string, which ProjectObject fills from the project config's toString().
 */
package cn.com.norromex.artstudio.charon.glsp.server.protocol.param

data class ProjectConfigResult(
    val lspEndpoint: String
)
