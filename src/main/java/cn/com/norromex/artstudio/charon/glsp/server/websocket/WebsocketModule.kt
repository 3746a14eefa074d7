package cn.com.norromex.artstudio.charon.glsp.server.websocket

import com.google.inject.AbstractModule
import jakarta.websocket.Endpoint

/**
 * Binds the websocket endpoint of the GLSP server; one endpoint is created per connection.
 */
open class WebsocketModule : AbstractModule() {
    override fun configure() {
        bind(Endpoint::class.java).to(GLSPServerEndpoint::class.java)
        bind(ServerGsonConfigurator::class.java)
    }
}
