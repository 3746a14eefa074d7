/*
 * Role operations: create, list, fetch by id, and add or remove a permission on a role. Each
 * returns a RoleResponse DTO.
 */
package cn.com.norromex.artstudio.charon.server.rbac.service

import cn.com.norromex.artstudio.charon.server.rbac.dto.AssignPermissionRequest
import cn.com.norromex.artstudio.charon.server.rbac.dto.RoleCreateRequest
import cn.com.norromex.artstudio.charon.server.rbac.dto.RoleResponse

interface RoleService {
    fun createRole(request: RoleCreateRequest): RoleResponse

    fun getAllRoles(): List<RoleResponse>

    fun getRoleById(id: Long): RoleResponse

    /**
     * Assign and remove take the same request type, which carries the permission id.
     */
    fun assignPermissionToRole(roleId: Long, request: AssignPermissionRequest): RoleResponse

    fun removePermissionFromRole(roleId: Long, request: AssignPermissionRequest): RoleResponse
}
