package cn.com.norromex.artstudio.charon.glsp.server.features.core.model;

import cn.com.norromex.artstudio.charon.glsp.server.actions.RequestAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Sent by the client to ask for the model of the diagram; answered with a SetModelAction.
 */
public class RequestModelAction extends RequestAction<SetModelAction> {

	public static final String KIND = "requestModel";

	private Map<String, String> options;

	public RequestModelAction() {
		this(new HashMap<>());
	}

	public RequestModelAction(final Map<String, String> options) {
		super(KIND);
		this.options = options;
	}

	public Map<String, String> getOptions() {
		return options;
	}

	public void setOptions(final Map<String, String> options) {
		this.options = options;
	}
}
