/*
 * Handles undo and redo for a diagram session by stepping the model state's command stack.
 * Afterwards it builds refresh actions for every diagram the change reaches. Before each step it
 * captures the command about to be undone or redone. After the step, that command feeds the
 * implied-relationship trigger and the impact resolver, and for undo also the selection rebuild.
 * Refresh targets are gathered in first-seen order without duplicates: this diagram, then
 * tree-view sessions when needed, then resolver-reported diagrams. Undo also re-selects restored
 * elements on this diagram or forwards deferred selects to other diagrams.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.action.override

import cn.com.norromex.artstudio.charon.diagram.base.handler.implied.ImpliedRelationshipTrigger
import cn.com.norromex.artstudio.charon.diagram.base.handler.session.DiagramRefreshActionFactory
import cn.com.norromex.artstudio.charon.diagram.base.handler.session.SessionActionCopper
import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionDispatcher
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.SessionId
import cn.com.norromex.artstudio.charon.glsp.server.di.project.impact.DiagramImpactContext
import cn.com.norromex.artstudio.charon.glsp.server.di.project.impact.DiagramImpactResolver
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator
import cn.com.norromex.artstudio.charon.glsp.server.features.undoredo.RedoAction
import cn.com.norromex.artstudio.charon.glsp.server.features.undoredo.UndoAction
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState
import cn.com.norromex.artstudio.charon.glsp.server.session.ProjectSession

import com.google.inject.Inject

import org.apache.logging.log4j.LogManager
import org.apache.logging.log4j.Logger
import org.eclipse.emf.common.command.BasicCommandStack
import org.eclipse.emf.common.command.Command
import org.eclipse.syson.sysml.Element

/**
 * @Desc undo redo
 */
class OverrideUndoRedoActionHandler : ActionHandler {
    @Inject
    lateinit var state: ModelState

    @Inject
    lateinit var projectSession: ProjectSession

    @Inject
    lateinit var diagramRefreshActionFactory: DiagramRefreshActionFactory

    @Inject
    lateinit var sessionActionCopper: SessionActionCopper

    @Inject
    lateinit var diagramImpactResolver: DiagramImpactResolver

    @Inject
    lateinit var idGenerator: IdGenerator

    @Inject
    lateinit var undoDeleteSelectionResolver: UndoDeleteSelectionResolver

    @Inject
    lateinit var actionDispatcher: ActionDispatcher

    @Inject
    @SessionId
    lateinit var sessionId: String

    @Inject
    @DiagramId
    lateinit var diagramId: String

    /**
     * Declares the two action types this handler takes, undo and redo.
     */
    override fun getHandledActionTypes(): List<Class<out Action?>> =
        mutableListOf(UndoAction::class.java, RedoAction::class.java)

    override fun execute(action: Action): List<Action> {
        if (action is UndoAction && state.canUndo()) {
            // Read before undoing, because undo moves the stack's undo pointer. If the stack is
            // not a BasicCommandStack this is null, and the trigger and impact resolution are
            // skipped.
            val commandToUndo =
                (state.commandStack as? BasicCommandStack)?.undoCommand
            LOGGER.info(
                "[UndoRedo] BEFORE_UNDO: cmdType={}, canUndo={}",
                commandToUndo?.javaClass?.simpleName,
                state.canUndo(),
            )
            // A failure is logged with the command type and rethrown, so no refresh or selection
            // actions are produced for it.
            try {
                state.undo()
            } catch (e: RuntimeException) {
                LOGGER.error(
                    "[UndoRedo] UNDO FAILED: cmdType={}",
                    commandToUndo?.javaClass?.simpleName,
                    e,
                )
                throw e
            }
            LOGGER.info(
                "[UndoRedo] AFTER_UNDO: cmdType={}, canRedo={}",
                commandToUndo?.javaClass?.simpleName,
                state.canRedo(),
            )
            if (commandToUndo != null) {
                ImpliedRelationshipTrigger.onCommandExecuted(commandToUndo, state)
            }
            // Refresh actions come first, then any selects copied for other diagrams. A
            // same-diagram select is dispatched inside scheduleUndoSelectActions rather than
            // returned.
            return refreshImpactedSessions(commandToUndo) + scheduleUndoSelectActions(commandToUndo)
        } else if (action is RedoAction && state.canRedo()) {
            // Read before redoing, for the same reason as the undo branch.
            val commandToRedo =
                (state.commandStack as? BasicCommandStack)?.redoCommand
            LOGGER.info(
                "[UndoRedo] BEFORE_REDO: cmdType={}, canRedo={}",
                commandToRedo?.javaClass?.simpleName,
                state.canRedo(),
            )
            try {
                state.redo()
            } catch (e: RuntimeException) {
                LOGGER.error(
                    "[UndoRedo] REDO FAILED: cmdType={}",
                    commandToRedo?.javaClass?.simpleName,
                    e,
                )
                throw e
            }
            LOGGER.info(
                "[UndoRedo] AFTER_REDO: cmdType={}, canUndo={}",
                commandToRedo?.javaClass?.simpleName,
                state.canUndo(),
            )
            if (commandToRedo != null) {
                ImpliedRelationshipTrigger.onCommandExecuted(commandToRedo, state)
            }
            // Redo only refreshes; no selection is rebuilt.
            return refreshImpactedSessions(commandToRedo)
        }
        // Reached for undo with nothing to undo, redo with nothing to redo, or any other action
        // type; returns no actions.
        LOGGER.warn("Cannot undo or redo")
        return none()
    }

    /**
     * The resolver groups select actions by the diagram owning the restored elements. Each
     * diagram's id is then compared with this session's diagramId to decide how the select is
     * delivered.
     */
    private fun scheduleUndoSelectActions(command: Command?): List<Action> {
        val index = state.modelIndex
        val selectActionsByDiagram = undoDeleteSelectionResolver.buildSelectActionsByDiagram(command, index)
        if (selectActionsByDiagram.isEmpty()) return emptyList()

        val deferred = mutableListOf<Action>()
        for ((diagram, selectAction) in selectActionsByDiagram) {
            val targetDiagramId = idGenerator.getOrCreateId(diagram)
            // Same diagram: select after the next update; other diagrams: forward a deferred select to their session
            if (targetDiagramId == diagramId) {
                LOGGER.info(
                    "[UndoRedo-Select] 同图撤销，延迟派发选中：ids={}",
                    selectAction.selectedElementsIDs,
                )
                // Waits for the next model update so the selected ids exist in the refreshed
                // diagram.
                actionDispatcher.dispatchAfterNextUpdate(selectAction)
            } else {
                LOGGER.info(
                    "[UndoRedo-Select] 跨图撤销，分发延迟选中到 {}：ids={}",
                    targetDiagramId,
                    selectAction.selectedElementsIDs,
                )
                // The select is wrapped in DeferredSelectAction and copied into the target
                // diagram's session. These copies are returned to the caller, not dispatched here.
                deferred +=
                    sessionActionCopper.copy(
                        targetDiagramId!!,
                        listOf(DeferredSelectAction(selectAction)),
                    )
            }
        }
        return deferred
    }

    private fun refreshImpactedSessions(command: Command?): List<Action> {
        // linkedSetOf keeps insertion order and drops duplicates. For example, current "d1", tree
        // views ["t1"] and resolver ["d1","d2"] yield d1, t1, d2, so d1 is refreshed once.
        val impactedDiagramIds = linkedSetOf<String>()
        impactedDiagramIds += diagramId
        if (shouldRefreshTreeView()) {
            impactedDiagramIds +=
                projectSession
                    .getDiagramSessionManager()
                    .getSessionsByType(TREE_VIEW_DIAGRAM_TYPE)
                    .map { it.diagramId }
        }
        if (command != null) {
            // The resolver gets the executed command and session context and reports which other
            // diagrams depend on the changed model.
            val publisherIds =
                diagramImpactResolver.resolve(
                    DiagramImpactContext(
                        command = command,
                        diagramId = diagramId,
                        sessionId = sessionId,
                        modelState = state,
                        projectSession = projectSession,
                        idGenerator = idGenerator,
                    ),
                ).diagramIds
            impactedDiagramIds += publisherIds
        }
        return impactedDiagramIds.flatMap { diagramRefreshActionFactory.create(it) }
    }

    private fun shouldRefreshTreeView(): Boolean {
        // Runs after the stack has stepped, so mostRecentCommand is the command just undone or
        // redone. With no BasicCommandStack or no recent command it returns true, so tree views
        // are refreshed by default.
        val commandToUndo = (state.commandStack as? BasicCommandStack)?.mostRecentCommand ?: return true
        val affectedObjects = commandToUndo.getAffectedObjects()
        // Tree views refresh only when the command touched a SysML Element or a UViewpoint.
        // Changes to other objects leave them alone.
        return affectedObjects.any { it is Element || it is UViewpoint }
    }

    companion object {
        private val LOGGER: Logger = LogManager.getLogger(OverrideUndoRedoActionHandler::class.java)
        /**
         * Session type used to look up every open tree-view session in the diagram session
         * manager.
         */
        private const val TREE_VIEW_DIAGRAM_TYPE = "tree-view"
    }
}
