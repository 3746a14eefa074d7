/*
 * Holds an already serialized monitor payload as a string, with "monitor" passed to the Action
 * constructor.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action

class MonitorAction(val data: String) : Action("monitor")
