package cn.com.norromex.artstudio.charon.glsp.server.operations;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the server to lay out the diagram, or only the given elements.
 */
public class LayoutOperation extends Operation {

	public static final String KIND = "layout";

	private List<String> elementIds = new ArrayList<>();

	public LayoutOperation() {
		super(KIND);
	}

	public LayoutOperation(final List<String> elementIds) {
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
