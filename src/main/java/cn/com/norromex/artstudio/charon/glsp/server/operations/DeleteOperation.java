/*
 * Lists the ids of the elements to delete under the kind deleteElement. The list starts empty; the
 * constructor and the setter store the caller's list as is.
 */
package cn.com.norromex.artstudio.charon.glsp.server.operations;

import java.util.ArrayList;
import java.util.List;

/**
 * Deletes the given elements.
 */
public class DeleteOperation extends Operation {

	public static final String KIND = "deleteElement";

	private List<String> elementIds = new ArrayList<>();

	public DeleteOperation() {
		super(KIND);
	}

	public DeleteOperation(final List<String> elementIds) {
		// Chains to the no-argument constructor, which passes the kind to Operation.
		this();
		this.elementIds = elementIds;
	}

	public List<String> getElementIds() {
		return elementIds;
	}

	public void setElementIds(final List<String> elementIds) {
		this.elementIds = elementIds;
	}
}
