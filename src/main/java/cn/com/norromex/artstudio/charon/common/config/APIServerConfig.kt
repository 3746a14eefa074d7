/*
 * Holds the API server's boot host, port and icon path, and works out the host clients use to
 * reach it. The access host is private, so callers must read it through getAccessApiServerHost,
 * which recomputes it on each call.
 */
package cn.com.norromex.artstudio.charon.common.config

import cn.com.norromex.artstudio.charon.common.API_SERVER_BOOT_PORT
import cn.com.norromex.artstudio.charon.common.LOCAL_HOST
import java.net.InetAddress

data class APIServerConfig(
    val bootHost: String = LOCAL_HOST,
    val bootPort: Int = API_SERVER_BOOT_PORT,
    val iconPath: String = "icon",
    private val accessApiServerHost: String = LOCAL_HOST
) {
    companion object {
        const val LOCAL = "local"
    }

    // 环境变量优先，其次是配置值（"local" 表示本机地址），最后回退到 LOCAL_HOST
    fun getAccessApiServerHost(): String {
        // An unset or empty variable falls through to the configured value.
        System.getenv("ENV_API_SERVER_ACCESS_HOST").run {
            if (!isNullOrEmpty()) return this
        }
        if (accessApiServerHost == LOCAL) {
            // Resolved at call time; getLocalHost can throw UnknownHostException.
            return InetAddress.getLocalHost().hostAddress
        }
        if (accessApiServerHost.isNotEmpty()) {
            return accessApiServerHost
        }
        return LOCAL_HOST
    }
}
