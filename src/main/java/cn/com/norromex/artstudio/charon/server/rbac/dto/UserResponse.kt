/*
 * A user as returned, with roles as strings and no password field.
 */
package cn.com.norromex.artstudio.charon.server.rbac.dto

data class UserResponse(
    val id: Long?,
    val username: String,
    val email: String,
    val roles: Set<String>,
)
