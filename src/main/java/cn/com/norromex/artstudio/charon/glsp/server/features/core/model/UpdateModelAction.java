/*
 * Carries a replacement model root and an animate flag; the constructors that take a root chain
 * down to the no-argument one, so the kind is updateModel however the action is built.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.core.model;

import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot;
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;

/**
 * Replaces the model shown by the client with a newer revision, optionally animated.
 */
public class UpdateModelAction extends Action {

	public static final String KIND = "updateModel";

	private GModelRoot newRoot;
	/**
	 * Defaults to true, so an instance built with the no-argument constructor asks for animation
	 * unless setAnimate changes it.
	 */
	private boolean animate = true;

	public UpdateModelAction() {
		super(KIND);
	}

	/**
	 * A root given without a flag gets animate true, the same as the field default.
	 */
	public UpdateModelAction(final GModelRoot newRoot) {
		this(newRoot, true);
	}

	public UpdateModelAction(final GModelRoot newRoot, final boolean animate) {
		this();
		this.newRoot = newRoot;
		this.animate = animate;
	}

	public GModelRoot getNewRoot() {
		return newRoot;
	}

	public void setNewRoot(final GModelRoot newRoot) {
		this.newRoot = newRoot;
	}

	public boolean isAnimate() {
		return animate;
	}

	public void setAnimate(final boolean animate) {
		this.animate = animate;
	}
}
