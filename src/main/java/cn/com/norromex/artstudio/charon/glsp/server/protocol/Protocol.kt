/*
 * Common contract for handling incoming action messages, either singly or as a list.
 */
package cn.com.norromex.artstudio.charon.glsp.server.protocol

import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionMessage

interface Protocol {

    fun process(actionMessage: ActionMessage)

    fun processAll(actionMessages: List<ActionMessage>)
}
