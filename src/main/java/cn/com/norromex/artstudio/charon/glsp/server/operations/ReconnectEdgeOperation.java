/*
 * Holds, under the kind reconnectEdge, the id of an existing edge and the ids of its new source
 * and target elements. The no-argument constructor leaves all three null, and the setters fill
 * them.
 */
package cn.com.norromex.artstudio.charon.glsp.server.operations;

/**
 * Connects an edge to a new source and target.
 */
public class ReconnectEdgeOperation extends Operation {

	public static final String KIND = "reconnectEdge";

	private String edgeElementId;
	private String sourceElementId;
	private String targetElementId;

	public ReconnectEdgeOperation() {
		super(KIND);
	}

	public ReconnectEdgeOperation(final String edgeElementId, final String sourceElementId,
			final String targetElementId) {
		// Chains to the no-argument constructor, which passes the kind to Operation.
		this();
		this.edgeElementId = edgeElementId;
		this.sourceElementId = sourceElementId;
		this.targetElementId = targetElementId;
	}

	public String getEdgeElementId() {
		return edgeElementId;
	}

	public void setEdgeElementId(final String edgeElementId) {
		this.edgeElementId = edgeElementId;
	}

	public String getSourceElementId() {
		return sourceElementId;
	}

	public void setSourceElementId(final String sourceElementId) {
		this.sourceElementId = sourceElementId;
	}

	public String getTargetElementId() {
		return targetElementId;
	}

	public void setTargetElementId(final String targetElementId) {
		this.targetElementId = targetElementId;
	}
}
