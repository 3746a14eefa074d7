/*
 * A permission as returned; its nullable id matches the entity's generated id.
 */
package cn.com.norromex.artstudio.charon.server.rbac.dto

data class PermissionResponse(
    val id: Long?,
    val name: String,
)
