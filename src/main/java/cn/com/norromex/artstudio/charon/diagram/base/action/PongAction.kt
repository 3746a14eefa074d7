/*
 * Defines the pong reply to PingAction, carrying nothing beyond its kind.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action

import cn.com.norromex.artstudio.charon.glsp.server.actions.ResponseAction

class PongAction : ResponseAction(PONG_KIND) {

}
