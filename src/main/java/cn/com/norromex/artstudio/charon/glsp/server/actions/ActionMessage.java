package cn.com.norromex.artstudio.charon.glsp.server.actions;

/**
 * The JSON-RPC envelope of an action: the id of the client (session) it comes from or goes to,
 * and the action.
 */
public class ActionMessage {

	private String clientId;
	private Action action;

	public ActionMessage() {
	}

	public ActionMessage(final String clientId, final Action action) {
		this.clientId = clientId;
		this.action = action;
	}

	public String getClientId() {
		return clientId;
	}

	public void setClientId(final String clientId) {
		this.clientId = clientId;
	}

	public Action getAction() {
		return action;
	}

	public void setAction(final Action action) {
		this.action = action;
	}

	@Override
	public String toString() {
		return "ActionMessage [clientId=" + clientId + ", action=" + action + "]";
	}
}
