/*
 * Carries the ids of the elements the client should center its viewport on, with an animate flag
 * and a retainZoom flag.
 */
package cn.com.norromex.artstudio.charon.glsp.server.actions;

import java.util.ArrayList;
import java.util.List;

/**
 * Centers the client's viewport on the given elements.
 */
public class CenterAction extends Action {

	public static final String KIND = "center";

	/**
	 * Starts empty, so an action built with the no-arg constructor has a list rather than null.
	 */
	private List<String> elementIds = new ArrayList<>();
	/**
	 * Animation stays on unless the four-argument constructor turns it off.
	 */
	private boolean animate = true;
	private boolean retainZoom;

	public CenterAction() {
		super(KIND);
	}

	public CenterAction(final List<String> elementIds, final boolean animate, final boolean retainZoom) {
		this();
		this.elementIds = elementIds;
		this.animate = animate;
		this.retainZoom = retainZoom;
	}

	public List<String> getElementIds() {
		return elementIds;
	}

	public void setElementIds(final List<String> elementIds) {
		this.elementIds = elementIds;
	}

	public boolean isAnimate() {
		return animate;
	}

	public boolean isRetainZoom() {
		return retainZoom;
	}
}
