/*
 * User operations. Most of them take ids or request DTOs and return UserResponse. The exceptions
 * work on the User entity directly: getCurrentUser returns one and updateUser takes one.
 */
package cn.com.norromex.artstudio.charon.server.rbac.service

import cn.com.norromex.artstudio.charon.server.rbac.dto.AssignRoleRequest
import cn.com.norromex.artstudio.charon.server.rbac.dto.UserCreateRequest
import cn.com.norromex.artstudio.charon.server.rbac.dto.UserResponse
import cn.com.norromex.artstudio.charon.server.rbac.dto.UserUpdateRequest
import cn.com.norromex.artstudio.charon.server.rbac.model.User

interface UserService {
    fun createUser(request: UserCreateRequest): UserResponse

    fun getAllUsers(): List<UserResponse>

    /**
     * Resolves the user behind a token and returns the entity, not a DTO.
     */
    fun getCurrentUser(token: String): User

    fun getUserById(id: Long): UserResponse

    fun getUserByUsername(username: String): UserResponse

    /**
     * Takes the entity, such as one from getCurrentUser, rather than an id.
     */
    fun updateUser(user: User, request: UserUpdateRequest): UserResponse

    /**
     * Assign and remove share one request type that carries the role id.
     */
    fun assignRoleToUser(userId: Long, request: AssignRoleRequest): UserResponse

    fun removeRoleFromUser(userId: Long, request: AssignRoleRequest): UserResponse
}
