/*
 * JPA entity for the users table. The id comes from an identity column on insert, and the username
 * must be present and unique. Password and email have no column constraints and default to empty
 * strings.
 */
package cn.com.norromex.artstudio.charon.server.rbac.model

import jakarta.persistence.Column
import jakarta.persistence.Entity
import jakarta.persistence.GeneratedValue
import jakarta.persistence.GenerationType
import jakarta.persistence.Id
import jakarta.persistence.Table

@Entity
@Table(name = "users")
class User(
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    var id: Long? = null,
    @Column(unique = true, nullable = false)
    var username: String = "",
    var password: String = "",
    var email: String = "",
)
