/*
 * Records everything a subclass changes in doExecute with an EMF ChangeRecorder, and replays the
 * stored ChangeDescription for undo and redo. Execute, undo and redo all go through applyAction,
 * which records the action and keeps the new description. Applying a description is itself
 * recorded, so the stored value always reverses the latest application, and undo and redo share
 * one path.
 */
package cn.com.norromex.artstudio.charon.uml.base.command

import org.eclipse.emf.common.command.AbstractCommand
import org.eclipse.emf.ecore.EObject
import org.eclipse.emf.ecore.change.ChangeDescription
import org.eclipse.emf.ecore.change.util.ChangeRecorder
import org.eclipse.emf.ecore.resource.Resource
import org.eclipse.emf.ecore.resource.ResourceSet
import org.slf4j.LoggerFactory

abstract class AbstractRecordingCommand : AbstractCommand() {
    /**
     * Stays null until the first recording completes; prepare and canUndo both depend on it.
     */
    private var changeDescription: ChangeDescription? = null

    /**
     * Gets objects added after every successful execute, undo and redo; nothing in this class
     * clears it.
     */
    protected var affectedObjects: MutableList<EObject> = mutableListOf()

    override fun getAffectedObjects(): Collection<*> = affectedObjects

    abstract fun getRootObject(): EObject

    /** Provides the target root for <code>ChangeRecorder</code> creation. */
    open fun getRecordingTarget(): Any
        = getRootObject().eResource() ?: getRootObject()

    /**
     * Runs before the root is resolved and before any recorder exists, so changes it makes are not
     * captured.
     */
    open fun executeBefore() {
        // Do nothing by default
    }

    override fun execute() {
        executeBefore()
        val root = getRootObject()
        LOG.info(
            "[RecordCmd] execute start: cmdType={}, rootType={}, rootInResource={}, rootContainerType={}",
            this::class.simpleName,
            root.eClass().name,
            root.eResource() != null,
            root.eContainer()?.eClass()?.name
        )
        try {
            // If doExecute throws, changeDescription keeps its previous value and the exception is
            // logged and rethrown.
            applyAction(root) { doExecute() }
            LOG.info(
                "[RecordCmd] execute done: cmdType={}, changeDescNonNull={}",
                this::class.simpleName,
                changeDescription != null
            )
        } catch (runtimeException: RuntimeException) {
            LOG.error(
                "[RecordCmd] execute FAILED: cmdType={}, rootType={}, rootInResource={}, rootContainerType={}",
                this::class.simpleName,
                root.eClass().name,
                root.eResource() != null,
                root.eContainer()?.eClass()?.name,
                runtimeException
            )
            throw runtimeException
        }
    }

    abstract fun doExecute()

    override fun canExecute(): Boolean = true

    override fun redo() {
        val root = getRootObject()
        LOG.info(
            "[RecordCmd] redo start: cmdType={}, rootType={}, rootInResource={}, changeDescNonNull={}",
            this::class.simpleName,
            root.eClass().name,
            root.eResource() != null,
            changeDescription != null
        )
        try {
            // Applies the description made by the last undo, which restores the executed state and
            // records a fresh reverse for the next undo.
            applyChanged(root)
            LOG.info("[RecordCmd] redo done: cmdType={}", this::class.simpleName)
        } catch (runtimeException: RuntimeException) {
            LOG.error(
                "[RecordCmd] redo FAILED: cmdType={}, rootType={}, rootInResource={}",
                this::class.simpleName,
                root.eClass().name,
                root.eResource() != null,
                runtimeException
            )
            throw runtimeException
        }
    }

    // Executable only while nothing has been recorded yet
    override fun prepare(): Boolean = changeDescription == null

    /**
     * Stays true after the first recording, because nothing here resets the description.
     */
    override fun canUndo(): Boolean = changeDescription != null

    override fun undo() {
        val root = getRootObject()
        LOG.info(
            "[RecordCmd] undo start: cmdType={}, rootType={}, rootInResource={}, changeDescNonNull={}",
            this::class.simpleName,
            root.eClass().name,
            root.eResource() != null,
            changeDescription != null
        )
        try {
            applyChanged(root)
            LOG.info("[RecordCmd] undo done: cmdType={}", this::class.simpleName)
        } catch (runtimeException: RuntimeException) {
            LOG.error(
                "[RecordCmd] undo FAILED: cmdType={}, rootType={}, rootInResource={}",
                this::class.simpleName,
                root.eClass().name,
                root.eResource() != null,
                runtimeException
            )
            throw runtimeException
        }
    }

    /**
     * A null description makes the action do nothing, yet the empty recording is still stored.
     */
    private fun applyChanged(root: EObject) {
        applyAction(root) { changeDescription?.apply() }
    }

    private fun applyAction(root: EObject, action: () -> Unit) {
        val recordingTarget: Any = getRecordingTarget()
        // Creating a ChangeRecorder on a notifier starts recording at once; a target of any other
        // type falls back to the root object.
        val recorder: ChangeRecorder = when (recordingTarget) {
            is ResourceSet -> ChangeRecorder(recordingTarget)
            is Resource -> ChangeRecorder(recordingTarget)
            is EObject -> ChangeRecorder(recordingTarget)
            else -> ChangeRecorder(root)
        }
        try {
            action()
        } catch (runtimeException: RuntimeException) {
            // Only the recorder is released; changeDescription is not updated, and the action's
            // partial changes remain.
            recorder.dispose()
            throw runtimeException
        }
        // endRecording returns the reverse of what the action just did; for example, if doExecute
        // added an element, applying the description removes it.
        changeDescription = recorder.endRecording()
        changeDescription!!.let {
            // Gathers the objects the description would reattach plus every object with recorded
            // feature changes.
            affectedObjects.addAll(it.objectsToAttach)
            affectedObjects.addAll(it.objectChanges.keySet())
        }
        recorder.dispose()
    }

    companion object {
        private val LOG = LoggerFactory
            .getLogger(AbstractRecordingCommand::class.java)
    }
}
