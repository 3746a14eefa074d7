/*
 * Holds a label, an optional icon and a list of actions; the constructors copy the given list, so
 * later changes to the caller's list do not reach this object.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.directediting;

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * A labelled list of actions the client may offer the user, e.g. in a menu or a palette.
 */
public class LabeledAction {

	private String label;
	/**
	 * Empty, not null, when the no-argument constructor is used.
	 */
	private List<Action> actions = new ArrayList<>();
	private String icon;

	public LabeledAction() {
	}

	public LabeledAction(final String label, final List<? extends Action> actions) {
		this(label, actions, null);
	}

	public LabeledAction(final String label, final List<? extends Action> actions, final String icon) {
		this.label = label;
		// A null list stays null instead of becoming empty, so getActions can return null; the
		// setter, unlike this constructor, stores its list without copying it.
		this.actions = actions == null ? null : new ArrayList<>(actions);
		this.icon = icon;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(final String label) {
		this.label = label;
	}

	public List<Action> getActions() {
		return actions;
	}

	public void setActions(final List<Action> actions) {
		this.actions = actions;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(final String icon) {
		this.icon = icon;
	}
}
