package cn.com.norromex.artstudio.charon.glsp.server.features.typehints;

import cn.com.norromex.artstudio.charon.glsp.server.actions.RequestAction;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Asks whether an edge of the given type may connect the source (and, once chosen, the target)
 * element; sent for edge type hints marked dynamic.
 */
public class RequestCheckEdgeAction extends RequestAction<CheckEdgeResultAction> {

	public static final String KIND = "requestCheckEdge";

	private String edgeType;
	private String sourceElementId;
	private String targetElementId;
	private Map<String, Object> args = new HashMap<>();

	public RequestCheckEdgeAction() {
		super(KIND);
	}

	public RequestCheckEdgeAction(final String edgeType, final String sourceElementId, final String targetElementId) {
		this();
		this.edgeType = edgeType;
		this.sourceElementId = sourceElementId;
		this.targetElementId = targetElementId;
	}

	public String getEdgeType() {
		return edgeType;
	}

	public String getSourceElementId() {
		return sourceElementId;
	}

	public Optional<String> getTargetElementId() {
		return Optional.ofNullable(targetElementId);
	}

	public Map<String, Object> getArgs() {
		return args;
	}

	public void setArgs(final Map<String, Object> args) {
		this.args = args;
	}
}
