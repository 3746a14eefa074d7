package cn.com.norromex.artstudio.charon.glsp.server.operations;

/**
 * Pastes the clipboard of the model tree into the element with the target id.
 */
public class PasteTreeOperation extends Operation {

	public static final String KIND = "pasteTree";

	private String targetId;

	public PasteTreeOperation() {
		super(KIND);
	}

	public PasteTreeOperation(final String targetId) {
		this();
		this.targetId = targetId;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(final String targetId) {
		this.targetId = targetId;
	}
}
