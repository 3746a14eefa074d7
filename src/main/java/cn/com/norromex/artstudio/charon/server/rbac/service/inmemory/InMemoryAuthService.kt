/*
 * Answers every authentication request with one fixed token under the nodb profile, ignoring both
 * the username and the password.
 */
package cn.com.norromex.artstudio.charon.server.rbac.service.inmemory

import cn.com.norromex.artstudio.charon.server.rbac.dto.AuthRequest
import cn.com.norromex.artstudio.charon.server.rbac.dto.AuthResponse
import cn.com.norromex.artstudio.charon.server.rbac.service.AuthService
import org.springframework.context.annotation.Profile
import org.springframework.stereotype.Service

/**
 * 认证服务的内存实现.
 * 除非应用程序以“nodb”配置运行，否则此实现处于非活动状态.
 * 它不支持真正的认证，可以用于测试用例.
 */
@Service
@Profile("nodb")
class InMemoryAuthService : AuthService {

    override fun authenticate(request: AuthRequest): AuthResponse {
        // No credential check happens, so every caller gets this same token string.
        return AuthResponse(token = "emptytokenNeedEnableDB")
    }
}
