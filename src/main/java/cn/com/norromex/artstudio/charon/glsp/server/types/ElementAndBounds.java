/*
 * Carries one element's id with the position and size the client computed for it, as plain fields
 * with no checks; each is null until set.
 */
package cn.com.norromex.artstudio.charon.glsp.server.types;

import cn.com.norromex.artstudio.charon.glsp.graph.GDimension;
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;

/**
 * New position and size of one element, as computed by the client.
 */
public class ElementAndBounds {

	private String elementId;
	private GPoint newPosition;
	private GDimension newSize;

	public String getElementId() {
		return elementId;
	}

	public void setElementId(final String elementId) {
		this.elementId = elementId;
	}

	public GPoint getNewPosition() {
		return newPosition;
	}

	public void setNewPosition(final GPoint newPosition) {
		this.newPosition = newPosition;
	}

	public GDimension getNewSize() {
		return newSize;
	}

	public void setNewSize(final GDimension newSize) {
		this.newSize = newSize;
	}
}
