/*
 * Request body naming the role to add or remove by id.
 */
package cn.com.norromex.artstudio.charon.server.rbac.dto

data class AssignRoleRequest(val roleId: Long)
