/*
 * Carries a complete model root back to the client as a response action; the no-argument
 * constructor leaves the root null until setNewRoot is called.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.core.model;

import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ResponseAction;

/**
 * Sends a whole new model to the client.
 */
public class SetModelAction extends ResponseAction {

	public static final String KIND = "setModel";

	private GModelRoot newRoot;

	public SetModelAction() {
		super(KIND);
	}

	/**
	 * Chains to the no-argument constructor so the kind is set to setModel before the root is
	 * stored.
	 */
	public SetModelAction(final GModelRoot newRoot) {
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
