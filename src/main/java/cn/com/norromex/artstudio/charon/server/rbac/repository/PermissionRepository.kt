/*
 * Spring Data JPA repository for permissions, keyed by a Long id.
 */
package cn.com.norromex.artstudio.charon.server.rbac.repository

import cn.com.norromex.artstudio.charon.server.rbac.model.Permission

import org.springframework.data.jpa.repository.JpaRepository

interface PermissionRepository : JpaRepository<Permission, Long> {
    /**
     * Spring Data derives the query from the method name. It returns true when a permission with
     * this exact name exists.
     */
    fun existsByName(name: String): Boolean
}
