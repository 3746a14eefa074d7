package cn.com.norromex.artstudio.charon.glsp.server.features.typehints;

import cn.com.norromex.artstudio.charon.glsp.server.actions.RequestAction;

/**
 * Asks for the type hints of the diagram; answered with SetTypeHintsAction.
 */
public class RequestTypeHintsAction extends RequestAction<SetTypeHintsAction> {

	public static final String KIND = "requestTypeHints";

	public RequestTypeHintsAction() {
		super(KIND);
	}
}
