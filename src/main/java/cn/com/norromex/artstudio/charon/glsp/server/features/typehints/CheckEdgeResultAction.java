/*
 * Answers an edge check with a validity flag and echoes the edge type, source id and target id of
 * the request, so the client can match the answer to the edge it asked about.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.typehints;

import cn.com.norromex.artstudio.charon.glsp.server.actions.ResponseAction;

/**
 * The answer to a RequestCheckEdgeAction.
 */
public class CheckEdgeResultAction extends ResponseAction {

	public static final String KIND = "checkEdgeTargetResult";

	private boolean isValid;
	private String edgeType;
	private String sourceElementId;
	private String targetElementId;

	public CheckEdgeResultAction() {
		super(KIND);
	}

	/**
	 * The request must not be null, since its fields are read at once.
	 */
	public CheckEdgeResultAction(final boolean isValid, final RequestCheckEdgeAction request) {
		this();
		this.isValid = isValid;
		this.edgeType = request.getEdgeType();
		this.sourceElementId = request.getSourceElementId();
		// A request without a target stores null here, so getTargetElementId returns null rather
		// than an empty Optional.
		this.targetElementId = request.getTargetElementId().orElse(null);
	}

	public boolean isValid() {
		return isValid;
	}

	public String getEdgeType() {
		return edgeType;
	}

	public String getSourceElementId() {
		return sourceElementId;
	}

	public String getTargetElementId() {
		return targetElementId;
	}
}
