/*
 * Login credentials that AuthService.authenticate takes.
 */
package cn.com.norromex.artstudio.charon.server.rbac.dto

data class AuthRequest(
    val username: String,
    val password: String,
)
