/*
 * Sends monitoring data to the client by serializing it and running it as a MonitorAction.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage

import cn.com.norromex.artstudio.charon.glsp.server.emf.project.objectMapper
import cn.com.norromex.artstudio.charon.glsp.server.ext.dispatcher.OverrideDefaultActionDispatcher
import cn.com.norromex.artstudio.nyx.service.MonitorData
import cn.com.norromex.artstudio.nyx.service.MonitorService

class DefaultMonitorService(
    private val dispatcher: OverrideDefaultActionDispatcher
) : MonitorService {
    override fun postData(dataMonitor: MonitorData) {
        // The shared objectMapper turns the data into a string, and that same string is printed
        // and then carried by the action.
        val data = objectMapper.writeValueAsString(dataMonitor)
        println(data)
        dispatcher.runAction(MonitorAction(data))
    }
}
