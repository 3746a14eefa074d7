/*
 * Controls runs for the client that sent the operation: start, pause, resume, stop and speed
 * change. Activity runs are started through an ExecutionPolicy, and their injectors are kept in
 * the shared runs map keyed by client id. Later operations look up the run there and act on it
 * through PauseTag, StatusStore, ClientService or Notifier. State machines are handed straight to
 * an OPMEngine and are not stored, so later operations do not reach them. createCommand always
 * returns an empty Optional.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation

import cn.com.norromex.artstudio.charon.diagram.base.action.operation.ASExecutionOperation
import cn.com.norromex.artstudio.charon.diagram.base.action.operation.ExecutionParameter
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage.DefaultClientService
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage.DefaultConsoleService
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage.DefaultMonitorService
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage.DefaultStageService
import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.stage.StageManager
import cn.com.norromex.artstudio.charon.glsp.server.actions.ShowToastMessageAction
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.OriginClientId
import cn.com.norromex.artstudio.charon.glsp.server.di.project.annotation.ProjectId
import cn.com.norromex.artstudio.charon.glsp.server.ext.dispatcher.OverrideDefaultActionDispatcher
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler
import cn.com.norromex.artstudio.charon.diagram.base.action.operation.OperationType
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Event
import cn.com.norromex.artstudio.nyx.engine.semantic.notify.Notifier
import cn.com.norromex.artstudio.nyx.engine.semantic.opm.engine.OPMEngine
import cn.com.norromex.artstudio.nyx.engine.semantic.status.PauseTag
import cn.com.norromex.artstudio.nyx.engine.semantic.status.StatusStore
import cn.com.norromex.artstudio.nyx.service.ClientService
import java.util.concurrent.ConcurrentHashMap

import com.google.inject.Inject
import com.google.inject.Injector

import java.util.Optional

import kotlin.jvm.optionals.getOrNull

import org.eclipse.emf.common.command.Command
import org.eclipse.uml2.uml.Activity
import org.eclipse.uml2.uml.Behavior
import org.eclipse.uml2.uml.StateMachine

open class ExecutionOperationHandler : BasicOperationHandler<ASExecutionOperation>() {

    @Inject
    @DiagramId
    lateinit var diagramId: String

    @Inject
    @ProjectId
    lateinit var applicationId: String

    /**
     * This is the key into runs, so each operation acts only on the run of the client it came
     * from.
     */
    @Inject
    @OriginClientId
    lateinit var originClientId: String

    @Inject
    lateinit var modelState: ModelState

    @Inject
    lateinit var dispatcher: OverrideDefaultActionDispatcher

    /**
     * This operation produces no model command: it starts, pauses, resumes or stops the client's run.
     */
    override fun createCommand(operation: ASExecutionOperation): Optional<Command> {
        // The run is read once before the branch; the START path reads the map again after
        // doAction, because doAction may have replaced this entry.
        val run = runs[originClientId]
        when (operation.getOpType()) {
            // A start while the run is paused resumes it: every paused lock is released.
            OperationType.START -> if (run != null && run.getInstance(PauseTag::class.java).tag.get()) {
                run.getInstance(PauseTag::class.java).setTag(false)
                // Each action stored under BEHAVIOR_PAUSED is invoked; if none are stored, only
                // the tag changes.
                run.getInstance(StatusStore::class.java).map[Event.BEHAVIOR_PAUSED]?.forEach { it.action() }
            } else {
                operation.elementId?.let { doAction(it, diagramId, modelState.modelIndex, originClientId, dispatcher) }
                // The new lookup gets the injector that doAction just stored, not the one read
                // before the branch.
                runs[originClientId]?.setSpeed(operation.parameter)
            }
            OperationType.PAUSE -> run?.apply {
                // Pausing sets the tag that the next START checks, then suspends the stage through
                // the run's client service.
                getInstance(PauseTag::class.java).setTag(true)
                getInstance(ClientService::class.java).stageService.suspendStage()
            }
            // The entry is removed first, so a later START begins a new run; if the client has no
            // run, nothing happens.
            OperationType.STOP -> runs.remove(originClientId)?.getInstance(Notifier::class.java)?.postExecutorStop()
            OperationType.CHANGE_PARAMETER -> run?.setSpeed(operation.parameter)
        }
        return Optional.empty()
    }

    protected open fun doAction(elementId: String, diagramId: String, index: ModelIndex, originClientId: String, dispatcher: OverrideDefaultActionDispatcher) {
        // The notation id is mapped to its model element; anything that is not a Behavior, and any
        // Behavior other than an Activity or a StateMachine, is ignored.
        val behavior = index.getModelByNotation(elementId).getOrNull() as? Behavior ?: return
        when (behavior) {
            is Activity -> {
                // An activity with no applied stereotype uses ASExecutionPolicy; one with any
                // stereotype uses BehaviorTreeExecutionPolicy.
                val policy: ExecutionPolicy = if (behavior.appliedStereotypes.isEmpty()) {
                    ASExecutionPolicy()
                } else {
                    BehaviorTreeExecutionPolicy()
                }
                dispatcher.runAction(ShowToastMessageAction("start execute ${behavior.name}-$elementId", originClientId))

                // Any earlier run of this client is removed and told to stop before the new one is
                // stored, so each client keeps at most one run in the map.
                runs.remove(originClientId)?.getInstance(Notifier::class.java)?.postExecutorStop()
                runs[originClientId] = policy.execute(elementId, behavior, diagramId, index, originClientId, dispatcher)
            }

            is StateMachine -> {
                // This uses the same service wiring as the policies, but the engine is built
                // directly, and its run is not stored in runs, so PAUSE, STOP and CHANGE_PARAMETER
                // do not affect it.
                val stageManager = StageManager(dispatcher, originClientId, diagramId, index)
                val consoleService = DefaultConsoleService(dispatcher, originClientId)
                val stageService = DefaultStageService(stageManager, index)
                val monitorService = DefaultMonitorService(dispatcher)
                val clientService = DefaultClientService(consoleService, stageService, monitorService)
                val engine = OPMEngine(clientService)

                // init engine state
                engine.init(behavior)
                engine.run()
            }
        }
    }

    /**
     * The speed scales the pause between two stages of the run; a speed that is not positive is ignored.
     */
    private fun Injector.setSpeed(parameter: ExecutionParameter) {
        // A speed of 0 or -2 leaves the current speed unchanged; a stage service other than
        // DefaultStageService is skipped without an error.
        if (parameter.executionSpeed > 0) {
            (getInstance(ClientService::class.java).stageService as? DefaultStageService)?.stageManager?.setSpeed(parameter.executionSpeed)
        }
    }

    /**
     * Being in the companion object, the map is shared by every handler instance.
     */
    companion object {
        /**
         * The injector of each client's latest activity run, so later operations reach that run.
         */
        private val runs = ConcurrentHashMap<String, Injector>()
    }
}
