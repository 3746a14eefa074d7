/*
 * Declares the kind strings shared by the ping request and its pong reply.
 */
package cn.com.norromex.artstudio.charon.diagram.base.action

const val PING_KIND = "ping"

const val PONG_KIND = "pong"
