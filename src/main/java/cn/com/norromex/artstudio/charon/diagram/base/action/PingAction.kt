/*
 * Defines a ping request with no payload that expects a PongAction in reply.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action

import cn.com.norromex.artstudio.charon.glsp.server.actions.RequestAction

class PingAction : RequestAction<PongAction>(PING_KIND) {

}
