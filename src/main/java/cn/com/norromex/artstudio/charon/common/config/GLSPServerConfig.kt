/*
 * Holds the GLSP server's boot host and port. The port is private, so reads go through
 * getBootPort, which returns the configured port only in production status and the development
 * constant otherwise.
 */
package cn.com.norromex.artstudio.charon.common.config

import cn.com.norromex.artstudio.charon.common.GLSP_SERVER_BOOT_PORT
import cn.com.norromex.artstudio.charon.common.GLSP_SERVER_DEVELOPMENT_BOOT_PORT
import cn.com.norromex.artstudio.charon.common.LOCAL_HOST
import cn.com.norromex.artstudio.charon.common.ServerStatus

data class GLSPServerConfig(
    val bootHost: String = LOCAL_HOST,
    private val bootPort: Int = GLSP_SERVER_BOOT_PORT
) {
    // 非生产状态下固定使用 9999 端口
    fun getBootPort(): Int {
        // The status is queried on every call rather than cached here.
        return if (ServerStatus.isProductionStatus()) {
            bootPort
        } else {
            GLSP_SERVER_DEVELOPMENT_BOOT_PORT
        }
    }
}
