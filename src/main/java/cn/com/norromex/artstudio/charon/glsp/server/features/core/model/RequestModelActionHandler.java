/*
 * Answers a model request by handing the request to the injected submission handler and returning
 * the actions that handler produces.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.core.model;

import cn.com.norromex.artstudio.charon.glsp.server.actions.AbstractActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;

import com.google.inject.Inject;

import java.util.List;

/**
 * Answers a RequestModelAction: the model is submitted and sent as SetModelAction.
 */
public class RequestModelActionHandler extends AbstractActionHandler<RequestModelAction> {

	@Inject
	protected ModelSubmissionHandler modelSubmissionHandler;

	@Override
	protected List<Action> executeAction(final RequestModelAction action) {
		// Stored before submitModel is called, since the submission handler gets the request only
		// through this setter.
		modelSubmissionHandler.setRequestModelAction(action);
		return modelSubmissionHandler.submitModel();
	}
}
