/*
 * Issues a JWT for a username and password under the db profile. The AuthenticationManager checks
 * the credentials first. The user details are then loaded and passed to JwtService, which builds
 * the token returned in the AuthResponse.
 */
package cn.com.norromex.artstudio.charon.server.rbac.service.jpa

import cn.com.norromex.artstudio.charon.server.rbac.config.JwtService
import cn.com.norromex.artstudio.charon.server.rbac.dto.AuthRequest
import cn.com.norromex.artstudio.charon.server.rbac.dto.AuthResponse
import cn.com.norromex.artstudio.charon.server.rbac.service.AuthService
import org.springframework.context.annotation.Profile
import org.springframework.security.authentication.AuthenticationManager
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken
import org.springframework.security.core.userdetails.UserDetails
import org.springframework.security.core.userdetails.UserDetailsService
import org.springframework.stereotype.Service

/**
 * 身份验证服务的JPA实现.
 * 仅当应用程序以“db”配置运行时，此实现处于活动状态.
 * 对后端数据库具有真正的身份验证和用户输入.
 */
@Service
@Profile("db")
class JpaAuthService(
    private val authenticationManager: AuthenticationManager,
    private val userDetailsService: UserDetailsService,
    private val jwtService: JwtService,
) : AuthService {
    override fun authenticate(request: AuthRequest): AuthResponse {
        val authenticationToken = UsernamePasswordAuthenticationToken(request.username, request.password)
        // The result is discarded; this call matters for its failure case, since a rejected login
        // throws here and no token is produced.
        authenticationManager.authenticate(authenticationToken)

        // Loads the same user again by name, so the token is built from that user's UserDetails.
        val userDetails: UserDetails = userDetailsService.loadUserByUsername(request.username)
        val jwtToken: String = jwtService.generateToken(userDetails)

        return AuthResponse(jwtToken)
    }
}
