package cn.com.norromex.artstudio.parrot.di.server

import jakarta.websocket.server.ServerEndpointConfig

/**
 * Endpoint configurator of the LSP WebSocket: every connection gets its own [ParrotEndpoint], as
 * the endpoint keeps the state of its connection.
 */
class ParrotConfigurator : ServerEndpointConfig.Configurator() {

    override fun <T> getEndpointInstance(endpointClass: Class<T>): T =
        endpointClass.getDeclaredConstructor().newInstance()
}
