/*
 * Sets the embedded web server's port from serverConfig.api.bootPort when Spring customizes the
 * server factory, which happens before the server starts.
 */
package cn.com.norromex.artstudio.charon.server

import cn.com.norromex.artstudio.charon.common.serverConfig
import org.springframework.boot.web.server.ConfigurableWebServerFactory
import org.springframework.boot.web.server.WebServerFactoryCustomizer
import org.springframework.stereotype.Component

@Component
class ServerConfigCustomizer : WebServerFactoryCustomizer<ConfigurableWebServerFactory> {
    override fun customize(factory: ConfigurableWebServerFactory) {
        factory.setPort(serverConfig.api.bootPort)
    }
}
