package cn.com.norromex.artstudio.charon.glsp.server.actions;

/**
 * Tells the client whether the model has unsaved changes, and why it changed.
 */
public class SetDirtyStateAction extends Action {

	public static final String KIND = "setDirtyState";

	private boolean isDirty;
	private String reason;

	public SetDirtyStateAction() {
		super(KIND);
	}

	public SetDirtyStateAction(final boolean isDirty, final String reason) {
		this();
		this.isDirty = isDirty;
		this.reason = reason;
	}

	public boolean isDirty() {
		return isDirty;
	}

	public String getReason() {
		return reason;
	}
}
