package cn.com.norromex.artstudio.charon.common

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

/**
 * The start reads its listeners from server-config.toml: both servers on this machine, GLSP on the
 * development port, the REST API on api.bootPort.
 */
class ServerConfigTest {

    @Test
    fun startListensOnThisMachine() {
        ServerStatus.initialize()
        assertEquals("127.0.0.1", serverConfig.glsp.bootHost)
        assertEquals(if (ServerStatus.isProductionStatus()) 5007 else 9999, serverConfig.glsp.getBootPort())
        assertEquals(5008, serverConfig.api.bootPort)
        assertEquals("icon", serverConfig.api.iconPath)
        if (System.getenv(ENV_API_SERVER_ACCESS_HOST).isNullOrEmpty()) {
            assertEquals("127.0.0.1", serverConfig.api.getAccessApiServerHost())
        }
    }
}
