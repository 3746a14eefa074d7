/*
 * Answers a client's model request by passing the request action to the injected submission
 * handler and then asking it to submit the model for this diagram. The submission handler and the
 * diagram ID come from Guice injection, so both are set before any action is executed. The actions
 * the submission handler returns are sent back as this handler's reply.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler

import cn.com.norromex.artstudio.charon.glsp.server.actions.AbstractActionHandler
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.OriginClientId
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.ModelSubmissionHandler
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.RequestModelAction

import com.google.inject.Inject

open class OverrideRequestModelHandler: AbstractActionHandler<RequestModelAction>() {

    @Inject
    lateinit var submissionHandler: ModelSubmissionHandler

    @OriginClientId
    @Inject
    lateinit var clientId: String

    @DiagramId
    @Inject
    lateinit var diagramId: String

    override fun executeAction(actualAction: RequestModelAction): List<Action> {
        // The request is stored on the submission handler before submitModel is called, so that
        // handler already holds this request during submission.
        this.submissionHandler.setRequestModelAction(actualAction)
        // The actions returned here become the full response to the request.
        return this.submissionHandler.submitModel(diagramId, null)
    }

}
