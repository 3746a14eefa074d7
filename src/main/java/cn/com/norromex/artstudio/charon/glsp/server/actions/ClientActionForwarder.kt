package cn.com.norromex.artstudio.charon.glsp.server.actions

import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.DiagramCapacityModule
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.OriginClientId
import cn.com.norromex.artstudio.charon.glsp.server.protocol.GLSPServer
import com.google.inject.Inject
import com.google.inject.name.Named

/**
 * Sends actions whose kind the client handles to the client of this diagram session. Actions that
 * came from the client are not sent back.
 */
open class ClientActionForwarder @Inject constructor(
    @Named(DiagramCapacityModule.CLIENT_ACTIONS) protected val clientActionKinds: Set<@JvmWildcard String>,
    @OriginClientId protected val clientId: String,
    protected val glspServer: GLSPServer,
) {
    /**
     * @return true when the action was sent to the client
     */
    open fun handle(action: Action): Boolean {
        if (action.receivedFromClient || !clientActionKinds.contains(action.kind)) {
            return false
        }
        glspServer.getClient().process(ActionMessage(clientId, action))
        return true
    }
}
