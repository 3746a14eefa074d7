/*
 * A labeled action describing one context menu entry. An entry either carries actions of its own
 * (the constructors taking actions) or holds child entries as a submenu (the constructors taking
 * children, which give it an empty action list). The last constructor sets both together. An entry
 * is enabled and not toggled unless told otherwise, and the getters and setters only store and
 * return the values given.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu;

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the context menu: either runs actions or holds child entries; entries are grouped
 * and ordered by group and sort string.
 */
public class MenuItem extends LabeledAction {

	private String id;
	private String sortString;
	private String group;
	private String parentId;
	/**
	 * Starts as an empty list, so a leaf entry has no children rather than null; the children
	 * constructors replace it with the caller's list itself, not a copy.
	 */
	private List<MenuItem> children = new ArrayList<>();
	/**
	 * True unless a constructor argument or setEnabled says otherwise; the children constructors
	 * keep this default.
	 */
	private boolean isEnabled = true;
	private boolean isToggled;
	/** Long-press alternative: icon, hint and actions dispatched instead of the item's own. */
	private String altIcon;
	private String altHint;
	/**
	 * Null until setAltActions is called; no constructor sets any of the alt fields.
	 */
	private Action[] altActions;

	public MenuItem() {
	}

	public MenuItem(final String id, final String label, final List<? extends Action> actions,
			final boolean isEnabled) {
		// Delegates with no icon and no sort string.
		this(id, label, actions, isEnabled, null, null);
	}

	public MenuItem(final String id, final String label, final List<? extends Action> actions, final boolean isEnabled,
			final String icon, final String sortString) {
		super(label, actions, icon);
		this.id = id;
		this.isEnabled = isEnabled;
		this.sortString = sortString;
	}

	public MenuItem(final String id, final String label, final List<MenuItem> children) {
		// Delegates with no group and no sort string.
		this(id, label, children, null, null);
	}

	public MenuItem(final String id, final String label, final List<MenuItem> children, final String group) {
		this(id, label, children, group, null);
	}

	public MenuItem(final String id, final String label, final List<MenuItem> children, final String group,
			final String sortString) {
		// A submenu entry gets a new, empty action list and no icon, so it carries no actions of
		// its own.
		super(label, new ArrayList<>(), null);
		this.id = id;
		this.children = children;
		this.group = group;
		this.sortString = sortString;
	}

	/**
	 * Sets every field except the alt ones; here children and actions may be combined in one
	 * entry.
	 */
	public MenuItem(final String id, final String label, final List<? extends Action> actions, final String icon,
			final String sortString, final String group, final String parentId, final boolean isEnabled,
			final boolean isToggled, final List<MenuItem> children) {
		super(label, actions, icon);
		this.id = id;
		this.sortString = sortString;
		this.group = group;
		this.parentId = parentId;
		this.isEnabled = isEnabled;
		this.isToggled = isToggled;
		this.children = children;
	}

	public String getId() {
		return id;
	}

	public void setId(final String id) {
		this.id = id;
	}

	public String getSortString() {
		return sortString;
	}

	public void setSortString(final String sortString) {
		this.sortString = sortString;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(final String group) {
		this.group = group;
	}

	public String getParentId() {
		return parentId;
	}

	public void setParentId(final String parentId) {
		this.parentId = parentId;
	}

	public List<MenuItem> getChildren() {
		return children;
	}

	public void setChildren(final List<MenuItem> children) {
		this.children = children;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	public void setEnabled(final boolean isEnabled) {
		this.isEnabled = isEnabled;
	}

	public boolean isToggled() {
		return isToggled;
	}

	public void setToggled(final boolean isToggled) {
		this.isToggled = isToggled;
	}

	public String getAltIcon() {
		return altIcon;
	}

	public void setAltIcon(final String altIcon) {
		this.altIcon = altIcon;
	}

	public String getAltHint() {
		return altHint;
	}

	public void setAltHint(final String altHint) {
		this.altHint = altHint;
	}

	public Action[] getAltActions() {
		return altActions;
	}

	public void setAltActions(final Action[] altActions) {
		this.altActions = altActions;
	}
}
