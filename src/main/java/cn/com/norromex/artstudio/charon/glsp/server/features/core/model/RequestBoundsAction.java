package cn.com.norromex.artstudio.charon.glsp.server.features.core.model;

import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot;
import cn.com.norromex.artstudio.charon.glsp.server.actions.RequestAction;

/**
 * Asks the client to render the model hidden and report the bounds it computed.
 */
public class RequestBoundsAction extends RequestAction<ComputedBoundsAction> {

	public static final String KIND = "requestBounds";

	private GModelRoot newRoot;

	public RequestBoundsAction() {
		super(KIND);
	}

	public RequestBoundsAction(final GModelRoot newRoot) {
		this();
		this.newRoot = newRoot;
	}

	public GModelRoot getNewRoot() {
		return newRoot;
	}

	public void setNewRoot(final GModelRoot newRoot) {
		this.newRoot = newRoot;
	}
}
