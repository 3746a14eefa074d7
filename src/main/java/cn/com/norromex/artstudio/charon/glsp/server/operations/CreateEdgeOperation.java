/*
 * Describes an edge to create under the kind createEdge. The element type id and args come from
 * CreateOperation; this class adds the ids of the source and target elements.
 */
package cn.com.norromex.artstudio.charon.glsp.server.operations;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates an edge between a source and a target element.
 */
public class CreateEdgeOperation extends CreateOperation {

	public static final String KIND = "createEdge";

	private String sourceElementId;
	private String targetElementId;

	/**
	 * Leaves the type id and both element ids null; CreateOperation still supplies an empty args
	 * map.
	 */
	public CreateEdgeOperation() {
		super(KIND);
	}

	public CreateEdgeOperation(final String elementTypeId, final String sourceElementId, final String targetElementId) {
		// Passes a fresh empty args map, so operations made this way never share args.
		this(elementTypeId, sourceElementId, targetElementId, new HashMap<>());
	}

	public CreateEdgeOperation(final String elementTypeId, final String sourceElementId, final String targetElementId,
			final Map<String, ?> args) {
		// CreateOperation replaces a null args map with an empty one and keeps a non-null map as
		// the same object.
		super(KIND, elementTypeId, args);
		this.sourceElementId = sourceElementId;
		this.targetElementId = targetElementId;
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
