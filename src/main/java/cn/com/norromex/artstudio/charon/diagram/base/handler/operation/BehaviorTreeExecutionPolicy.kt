/*
 * Starts a run for an activity that has applied stereotypes, with the same wiring as
 * ASExecutionPolicy. It builds the stage, console and monitor services into one client service and
 * creates a Guice injector from DefaultEngineModule with that service and the behavior. It then
 * registers the injected Executor with the SubscriberManager and posts the executor start. The
 * returned injector is what ExecutionOperationHandler keeps to control the run.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation

import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage.DefaultClientService
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage.DefaultConsoleService
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage.DefaultMonitorService
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage.DefaultStageService
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage.StageManager
import cn.com.norromex.artstudio.charon.glsp.server.ext.dispatcher.OverrideDefaultActionDispatcher
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.nyx.engine.bootstrap.DefaultEngineModule
import cn.com.norromex.artstudio.nyx.engine.bootstrap.Executor
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Notifier
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.SubscriberManager

import com.google.inject.Guice
import com.google.inject.Injector

import org.eclipse.uml2.uml.Behavior

class BehaviorTreeExecutionPolicy : ExecutionPolicy {

    override fun execute(elementId: String, behavior: Behavior, diagramId: String, index: ModelIndex, originClientId: String, dispatcher: OverrideDefaultActionDispatcher): Injector {
        // The chain runs StageManager, then DefaultStageService, then DefaultClientService;
        // ExecutionOperationHandler.setSpeed depends on the stage service being a
        // DefaultStageService to reach the StageManager.
        val stageManager = StageManager(dispatcher, originClientId, diagramId, index)
        val consoleService = DefaultConsoleService(dispatcher, originClientId)
        val stageService = DefaultStageService(stageManager, index)
        val monitorService = DefaultMonitorService(dispatcher)
        val clientService = DefaultClientService(consoleService, stageService, monitorService)
        // A new injector per call, built from this run's client service and behavior.
        val injector = Guice.createInjector(DefaultEngineModule(clientService, behavior))
        injector.getInstance(SubscriberManager::class.java)
            .apply {
                // one executor instance handles all three notification kinds
                val executor = injector.getInstance(Executor::class.java)
                register(1, executor)
                register(3, executor)
                register(2, executor)
            }
        // The start is the last step before the injector is handed back to the caller.
        injector.getInstance(Notifier::class.java).postExecutorStart(behavior)
        return injector
    }
}
