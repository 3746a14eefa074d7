/*
 * Looks up the provider registered for the request's context id and returns a list holding exactly
 * one SetContextActions, filled with that provider's actions for the editor context and with the
 * editor context's args.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.contextactions;

import cn.com.norromex.artstudio.charon.glsp.server.actions.AbstractActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers a RequestContextActions with the actions of the provider registered for its context id.
 */
public class RequestContextActionsHandler extends AbstractActionHandler<RequestContextActions> {

	@Inject
	protected ContextActionsProviderRegistry contextActionsProviderRegistry;

	@Override
	protected List<Action> executeAction(final RequestContextActions action) {
		List<LabeledAction> actions = new ArrayList<>();
		// An unknown context id finds no provider, and the reply then carries an empty action list
		// instead of no reply at all.
		contextActionsProviderRegistry.get(action.getContextId())
				.ifPresent(provider -> actions.addAll(provider.getActions(action.getEditorContext())));
		// The args come from the editor context, not from the request's own args map.
		return List.of(new SetContextActions(actions, action.getEditorContext().getArgs()));
	}
}
