/*
 * Permission operations for the RBAC layer: create one from a name, list all, and fetch one by id.
 * Each returns response DTOs, not entities.
 */
package cn.com.norromex.artstudio.charon.server.rbac.service

import cn.com.norromex.artstudio.charon.server.rbac.dto.PermissionCreateRequest
import cn.com.norromex.artstudio.charon.server.rbac.dto.PermissionResponse

interface PermissionService {
    fun createPermission(request: PermissionCreateRequest): PermissionResponse

    fun getAllPermissions(): List<PermissionResponse>

    fun getPermissionById(id: Long): PermissionResponse
}
