/*
 * Carries the new bounds of each element to move or resize, under the kind changeBounds.
 */
package cn.com.norromex.artstudio.charon.glsp.server.operations;

import cn.com.norromex.artstudio.charon.glsp.server.types.ElementAndBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves and resizes elements.
 */
public class ChangeBoundsOperation extends Operation {

	public static final String KIND = "changeBounds";

	/**
	 * Starts empty, so an operation made without arguments returns an empty list rather than null;
	 * the list constructor and the setter store the given list as is.
	 */
	private List<ElementAndBounds> newBounds = new ArrayList<>();

	public ChangeBoundsOperation() {
		super(KIND);
	}

	public ChangeBoundsOperation(final List<ElementAndBounds> newBounds) {
		// Chains to the no-argument constructor, which passes the kind to Operation.
		this();
		this.newBounds = newBounds;
	}

	public List<ElementAndBounds> getNewBounds() {
		return newBounds;
	}

	public void setNewBounds(final List<ElementAndBounds> newBounds) {
		this.newBounds = newBounds;
	}
}
