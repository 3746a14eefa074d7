/*
 * Request body naming the permission to add or remove by id.
 */
package cn.com.norromex.artstudio.charon.server.rbac.dto

data class AssignPermissionRequest(val permissionId: Long)
