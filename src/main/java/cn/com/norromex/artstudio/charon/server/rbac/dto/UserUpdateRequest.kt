/*
 * Update body where each field defaults to null when the request leaves it out.
 */
package cn.com.norromex.artstudio.charon.server.rbac.dto

data class UserUpdateRequest(
    val email: String? = null,
    val password: String? = null,
)
