/*
 * Bundles the console, stage and monitor services into one ClientService, so that callers can
 * reach all three through a single object.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage

import cn.com.norromex.artstudio.nyx.service.ClientService
import cn.com.norromex.artstudio.nyx.service.ConsoleService
import cn.com.norromex.artstudio.nyx.service.MonitorService
import cn.com.norromex.artstudio.nyx.service.StageService

class DefaultClientService(
    override val consoleService: ConsoleService,
    override val stageService: StageService,
    override val monitorService: MonitorService,
) : ClientService
