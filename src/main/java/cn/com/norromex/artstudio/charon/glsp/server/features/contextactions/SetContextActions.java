/*
 * The answer to RequestContextActions: the labeled actions found for the requested context, with
 * the editor context's args passed back alongside them.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.contextactions;

import cn.com.norromex.artstudio.charon.glsp.server.actions.ResponseAction;
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The actions of a requested context, with the args of the editor context.
 */
public class SetContextActions extends ResponseAction {

	public static final String KIND = "setContextActions";

	/**
	 * Both start empty, so an instance built with the no-argument constructor has an empty list
	 * and map, not nulls.
	 */
	private List<LabeledAction> actions = new ArrayList<>();
	private Map<String, String> args = new HashMap<>();

	public SetContextActions() {
		super(KIND);
	}

	public SetContextActions(final List<? extends LabeledAction> actions, final Map<String, String> args) {
		this();
		// Copies into a new ArrayList, which turns the wildcard list into a List<LabeledAction>;
		// later changes to the caller's list do not show here. The args map is kept as given,
		// without a copy.
		this.actions = new ArrayList<>(actions);
		this.args = args;
	}

	public List<LabeledAction> getActions() {
		return actions;
	}

	public Map<String, String> getArgs() {
		return args;
	}
}
