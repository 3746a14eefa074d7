/*
 * Applies the element bounds the client computed back onto the server model and resubmits the
 * model, but only when the reply belongs to the revision currently held for this diagram.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.operation.override

import cn.com.norromex.artstudio.charon.diagram.base.layout.applyBounds
import cn.com.norromex.artstudio.charon.glsp.server.actions.AbstractActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.ComputedBoundsAction
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.ModelSubmissionHandler
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState

import com.google.inject.Inject

/**
 * 重写计算bound的action
 */
class OverrideComputedBoundsActionHandler : AbstractActionHandler<ComputedBoundsAction>() {
    @Inject
    lateinit var submissionHandler: ModelSubmissionHandler
    @Inject
    lateinit var state: ModelState
    @Inject
    @DiagramId
    lateinit var diagramId: String
    override fun executeAction(action: ComputedBoundsAction): List<Action> {
        // The revision check, the bounds update and the resubmission all run while holding the
        // submission handler's model lock.
        synchronized(submissionHandler.modelLock) {
            val model = state.getRootByDiagramId(diagramId)
            // A reply without a revision, or one for revision 4 while the root is at 5, is dropped
            // with no actions, as is any reply for a diagram that has no root.
            if (model == null || !action.revision.isPresent || action.revision.get() != model.revision) {
                return none()
            }
            applyBounds(model, action, state)     // 重写对于apply的bound
            return submissionHandler.submitModelDirectly()
        }
    }
}
