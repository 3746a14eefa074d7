/*
 * Answers user calls under the nodb profile with one fixed admin account and records no changes.
 * Every method that returns UserResponse gives back the shared admin value. Created, updated or
 * looked-up users therefore all come back with id 1, username admin and the ADMIN role, and
 * getAllUsers lists only that one entry.
 */
package cn.com.norromex.artstudio.charon.server.rbac.service.inmemory

import cn.com.norromex.artstudio.charon.server.rbac.dto.AssignRoleRequest
import cn.com.norromex.artstudio.charon.server.rbac.dto.UserCreateRequest
import cn.com.norromex.artstudio.charon.server.rbac.dto.UserResponse
import cn.com.norromex.artstudio.charon.server.rbac.dto.UserUpdateRequest
import cn.com.norromex.artstudio.charon.server.rbac.model.User
import cn.com.norromex.artstudio.charon.server.rbac.service.UserService
import org.springframework.context.annotation.Profile
import org.springframework.stereotype.Service

/**
 * 用户服务的内存实现.
 * 除非应用程序以“nodb”配置运行，否则此实现处于非活动状态.
 * 它不支持真正的权限管理，可以用于测试用例.
 */
@Service
@Profile("nodb")
class InMemoryUserService() : UserService {

    override fun createUser(request: UserCreateRequest): UserResponse {
        return admin
    }

    override fun getAllUsers(): List<UserResponse> {
        return listOf(admin)
    }

    override fun getCurrentUser(token: String): User {
        // Builds a new User on each call instead of reusing admin, because this method returns the
        // model type; the token is not checked.
        return User(1, "admin", "", "")
    }

    override fun getUserById(id: Long): UserResponse {
        return admin
    }

    override fun getUserByUsername(username: String): UserResponse {
        return admin
    }

    override fun updateUser(user: User, request: UserUpdateRequest): UserResponse {
        return admin
    }

    override fun assignRoleToUser(
        userId: Long,
        request: AssignRoleRequest,
    ): UserResponse {
        return admin
    }

    override fun removeRoleFromUser(
        userId: Long,
        request: AssignRoleRequest,
    ): UserResponse {
        // The role is not removed, so ADMIN stays in the returned set.
        return admin
    }

    val admin = UserResponse(1, "admin", "admin@example.com", setOf("ADMIN"))
}
