/*
 * Serves permission calls under the nodb profile without storing anything: a created permission is
 * echoed back, the listing is empty and a lookup returns a fixed record.
 */
package cn.com.norromex.artstudio.charon.server.rbac.service.inmemory

import cn.com.norromex.artstudio.charon.server.rbac.dto.PermissionCreateRequest
import cn.com.norromex.artstudio.charon.server.rbac.dto.PermissionResponse
import cn.com.norromex.artstudio.charon.server.rbac.service.PermissionService
import org.springframework.context.annotation.Profile
import org.springframework.stereotype.Service

/**
 * 权限服务的内存实现.
 * 除非应用程序以“nodb”配置运行，否则此实现处于非活动状态.
 * 它不支持真正的权限管理，可以用于测试用例.
 */
@Service
@Profile("nodb")
class InMemoryPermissionService : PermissionService {

    override fun createPermission(request: PermissionCreateRequest): PermissionResponse {
        // The id is always 1 and only the request name is kept, so the result never appears in
        // getAllPermissions.
        return PermissionResponse(1, request.name)
    }

    override fun getAllPermissions(): List<PermissionResponse> {
        return emptyList()
    }

    override fun getPermissionById(id: Long): PermissionResponse {
        // Any id, including one never created, yields this READ permission with id 1.
        return PermissionResponse(1, "READ")
    }
}
