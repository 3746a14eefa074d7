/*
 * Answers role calls under the nodb profile with one shared RoleResponse. Creation, lookup and
 * both permission changes all return the same ADMIN role, and the role list stays empty. Neither
 * the requests nor the ids are read.
 */
package cn.com.norromex.artstudio.charon.server.rbac.service.inmemory

import cn.com.norromex.artstudio.charon.server.rbac.dto.AssignPermissionRequest
import cn.com.norromex.artstudio.charon.server.rbac.dto.RoleCreateRequest
import cn.com.norromex.artstudio.charon.server.rbac.dto.RoleResponse
import cn.com.norromex.artstudio.charon.server.rbac.service.RoleService
import org.springframework.context.annotation.Profile
import org.springframework.stereotype.Service

/**
 * 角色服务的内存实现.
 * 除非应用程序以“nodb”配置运行，否则此实现处于非活动状态.
 * 它不支持真正的权限管理，可以用于测试用例.
 */
@Service
@Profile("nodb")
class InMemoryRoleService : RoleService {

    override fun createRole(request: RoleCreateRequest): RoleResponse {
        return roleResponse
    }

    override fun getAllRoles(): List<RoleResponse> {
        return emptyList()
    }

    override fun getRoleById(id: Long): RoleResponse {
        return roleResponse
    }

    override fun assignPermissionToRole(
        roleId: Long,
        request: AssignPermissionRequest,
    ): RoleResponse {
        // The permission is not added, so the returned set is still READ and WRITE.
        return roleResponse
    }

    override fun removePermissionFromRole(
        roleId: Long,
        request: AssignPermissionRequest,
    ): RoleResponse {
        return roleResponse
    }

    /**
     * Declared after the methods but initialised during construction, so it is set before any
     * method can run.
     */
    val roleResponse = RoleResponse(1, "ADMIN", setOf("READ", "WRITE"))
}
