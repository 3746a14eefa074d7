/*
 * Request body for creating a permission; it holds only the name.
 */
package cn.com.norromex.artstudio.charon.server.rbac.dto

data class PermissionCreateRequest(val name: String)
