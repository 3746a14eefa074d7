/*
 * Carries the id of an edited label and its new text as an operation of kind applyLabelEdit; both
 * fields stay null until set through the two-argument constructor or the setters.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.directediting;

import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation;

/**
 * Sets the text of a label edited in place.
 */
public class ApplyLabelEditOperation extends Operation {

	public static final String KIND = "applyLabelEdit";

	private String labelId;
	private String text;

	public ApplyLabelEditOperation() {
		super(KIND);
	}

	/**
	 * Neither value is checked here; a null or empty text is passed on as given.
	 */
	public ApplyLabelEditOperation(final String labelId, final String text) {
		this();
		this.labelId = labelId;
		this.text = text;
	}

	public String getLabelId() {
		return labelId;
	}

	public void setLabelId(final String labelId) {
		this.labelId = labelId;
	}

	public String getText() {
		return text;
	}

	public void setText(final String text) {
		this.text = text;
	}
}
