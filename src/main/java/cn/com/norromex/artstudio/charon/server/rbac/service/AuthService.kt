/*
 * Contract for login, which turns submitted credentials into an AuthResponse that carries a token.
 */
package cn.com.norromex.artstudio.charon.server.rbac.service

import cn.com.norromex.artstudio.charon.server.rbac.dto.AuthRequest
import cn.com.norromex.artstudio.charon.server.rbac.dto.AuthResponse

interface AuthService {
    fun authenticate(request: AuthRequest): AuthResponse
}
