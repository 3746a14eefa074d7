/*
 * A role as returned; its permissions come as a set of strings, so no entry repeats.
 */
package cn.com.norromex.artstudio.charon.server.rbac.dto

data class RoleResponse(
    val id: Long?,
    val name: String,
    val permissions: Set<String>,
)
