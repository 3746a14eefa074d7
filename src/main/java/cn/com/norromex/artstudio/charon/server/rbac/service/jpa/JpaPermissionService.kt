/*
 * Stores permissions through PermissionRepository under the db profile and turns each stored
 * Permission into a PermissionResponse holding its id and name. Creation refuses duplicate names,
 * and a lookup by id throws when no permission matches.
 */
package cn.com.norromex.artstudio.charon.server.rbac.service.jpa

import cn.com.norromex.artstudio.charon.server.rbac.dto.PermissionCreateRequest
import cn.com.norromex.artstudio.charon.server.rbac.dto.PermissionResponse
import cn.com.norromex.artstudio.charon.server.rbac.model.Permission
import cn.com.norromex.artstudio.charon.server.rbac.repository.PermissionRepository
import cn.com.norromex.artstudio.charon.server.rbac.service.PermissionService
import org.springframework.context.annotation.Profile
import org.springframework.stereotype.Service

/**
 * 权限管理的 JPA 实现.
 * 类处理权限的 CRUD 操作.
 * 仅当应用程序以“db”配置运行时，此实现生效.
 */
@Service
@Profile("db")
class JpaPermissionService(private val permissionRepository: PermissionRepository) : PermissionService {

    /** 创建新权限. */
    override fun createPermission(request: PermissionCreateRequest): PermissionResponse {
        // Names must be unique: a request for an existing name throws RuntimeException before
        // anything is saved.
        if (permissionRepository.existsByName(request.name)) {
            throw RuntimeException("Permission with name '${request.name}' already exists.")
        }

        val permission = Permission(name = request.name)
        // The object returned by save is converted, not the new one, so the response carries
        // whatever id the repository gives it.
        val savedPermission = permissionRepository.save(permission)
        return convertToPermissionResponse(savedPermission)
    }

    /** 获取所有权限列表. */
    override fun getAllPermissions(): List<PermissionResponse> = permissionRepository.findAll().map(::convertToPermissionResponse)

    /** 通过 ID 获取特定权限. */
    override fun getPermissionById(id: Long): PermissionResponse {
        // An unknown id becomes a RuntimeException with the id in its message; for example, id 7
        // gives "Permission not found with ID: 7".
        val permission = permissionRepository.findById(id)
            .orElseThrow { RuntimeException("Permission not found with ID: $id") }
        return convertToPermissionResponse(permission)
    }

    private fun convertToPermissionResponse(permission: Permission) =
        PermissionResponse(id = permission.id, name = permission.name)
}
