/*
 * Request body for creating a user: username, email and password.
 */
package cn.com.norromex.artstudio.charon.server.rbac.dto

data class UserCreateRequest(
    val username: String,
    val email: String,
    val password: String,
)
