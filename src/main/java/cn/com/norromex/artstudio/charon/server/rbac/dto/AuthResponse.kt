/*
 * Result of AuthService.authenticate, which holds only the token string.
 */
package cn.com.norromex.artstudio.charon.server.rbac.dto

data class AuthResponse(val token: String)
