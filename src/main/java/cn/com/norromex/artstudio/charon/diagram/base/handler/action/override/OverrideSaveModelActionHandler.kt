/*
 * Handles a save request from the diagram client by writing the project through
 * SourceModelStorage, either in place or to a new archive path, and reports the outcome back as
 * actions. While the save runs, the optional SourceModelWatcher is paused and then resumed in a
 * finally block, so every exit path turns it back on. On success, the model state is marked as
 * saved. The client then receives any actions produced by resubmitting the model, a
 * SaveModelResultAction echoing the request's fileUri and args, and a toast. On failure, it
 * receives only an error toast.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.action.override

import cn.com.norromex.artstudio.charon.glsp.server.actions.AbstractActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.actions.SaveModelAction
import cn.com.norromex.artstudio.charon.glsp.server.actions.SaveModelResultAction
import cn.com.norromex.artstudio.charon.glsp.server.actions.ShowToastMessageAction
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.OriginClientId
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.ModelSubmissionHandler
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.SourceModelStorage
import cn.com.norromex.artstudio.charon.glsp.server.features.sourcemodelwatcher.SourceModelWatcher
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState

import com.google.inject.Inject

import java.nio.file.Path
import java.util.Optional

import org.apache.logging.log4j.LogManager

class OverrideSaveModelActionHandler : AbstractActionHandler<SaveModelAction>() {
    companion object {
        private val LOGGER = LogManager.getLogger(OverrideSaveModelActionHandler::class.java)
    }

    @Inject
    lateinit var submissionHandler: ModelSubmissionHandler

    @Inject
    lateinit var modelSourceWatcher: Optional<SourceModelWatcher>

    @Inject
    lateinit var storage: SourceModelStorage

    @Inject
    lateinit var state: ModelState

    @Inject
    @OriginClientId
    lateinit var originClientId: String

    /**
     * A null action fails at the !! inside the try, so it ends in the failure toast rather than
     * escaping the method.
     */
    override fun executeAction(actualAction: SaveModelAction?): List<Action> {
        LOGGER.debug("[DEBUG] SaveModelAction received: fileUri={}, args={}",
            actualAction?.fileUri?.orElse("null"), actualAction?.args)
        modelSourceWatcher.ifPresent { watcher -> watcher.pauseWatching() }
        var submitModelAction: List<Action> = emptyList()
        try {
            val fileUriStr: String? = actualAction!!.fileUri.orElse(null)
            if (fileUriStr.isNullOrEmpty()) {
                storage.saveProject()
            } else if (fileUriStr.endsWith(".aszip")) {
                // For example, "/work/demo.aszip" is saved there and the model is resubmitted with
                // the reason "Save as demo.aszip"; any other non-empty URI is ignored and the
                // current project is saved in place.
                storage.saveProjectAs(Path.of(fileUriStr))
                val newProjectName = Path.of(fileUriStr).fileName.toString()
                submitModelAction = submissionHandler.submitModel("Save as $newProjectName")
            } else {
                storage.saveProject()
            }
            // Reached only when the storage call and any resubmission did not throw.
            state.saveIsDone()
        } catch (e: Exception) {
            e.printStackTrace()
            // The failure path returns no SaveModelResultAction, only the toast.
            return listOf(
                ShowToastMessageAction("Save model failed. ${e.localizedMessage}", originClientId)
            )
        } finally {
            modelSourceWatcher.ifPresent { watcher -> watcher.continueWatching() }
        }

        val resultAction = SaveModelResultAction(true).apply {
            fileUri = actualAction.fileUri?.orElse(null)
            args = actualAction.args
        }
        LOGGER.debug("[DEBUG] SaveModelResultAction returning: success={}, fileUri={}, args={}",
            resultAction.isSuccess, resultAction.fileUri, resultAction.args)
        // Resubmission actions come first, so they precede the result and the success toast; they
        // are empty unless a save-as happened.
        return submitModelAction + listOf(
            resultAction,
            ShowToastMessageAction("Save model successfully.", originClientId)
        )
    }
}
