/*
 * Request body for creating a role; permissions are assigned through RoleService.
 */
package cn.com.norromex.artstudio.charon.server.rbac.dto

data class RoleCreateRequest(val name: String)
