/*
 * A request the client sends to ask for the labeled actions of one context id in an editor
 * context. RequestContextActionsHandler answers it with one SetContextActions. The no-argument
 * constructor and setters let it be filled field by field, and the kind string marks requests of
 * this type.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.contextactions;

import cn.com.norromex.artstudio.charon.glsp.server.actions.RequestAction;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the actions of a context (tool palette, context menu, a custom id) in an editor
 * context; answered with SetContextActions.
 */
public class RequestContextActions extends RequestAction<SetContextActions> {

	/**
	 * Passed to the superclass by every constructor; it is what identifies requests of this type.
	 */
	public static final String KIND = "requestContextActions";

	private String contextId;
	private EditorContext editorContext;
	/**
	 * Starts as an empty map rather than null, so a request built without args still returns a
	 * usable map.
	 */
	private Map<String, String> args = new HashMap<>();

	public RequestContextActions() {
		super(KIND);
	}

	/**
	 * Calls this() first so the kind is set before the two fields are filled.
	 */
	public RequestContextActions(final String contextId, final EditorContext editorContext) {
		this();
		this.contextId = contextId;
		this.editorContext = editorContext;
	}

	public String getContextId() {
		return contextId;
	}

	public void setContextId(final String contextId) {
		this.contextId = contextId;
	}

	public EditorContext getEditorContext() {
		return editorContext;
	}

	public void setEditorContext(final EditorContext editorContext) {
		this.editorContext = editorContext;
	}

	public Map<String, String> getArgs() {
		return args;
	}

	public void setArgs(final Map<String, String> args) {
		this.args = args;
	}
}
