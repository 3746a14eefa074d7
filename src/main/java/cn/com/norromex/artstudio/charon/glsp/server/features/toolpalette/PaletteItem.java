/*
 * Builds tool palette entries on top of LabeledAction: a creation tool keeps its trigger action as
 * the single entry of the inherited action list, while a group keeps an empty action list and
 * holds nested items as children. The static factory is a named entry point to the group
 * constructor. Items can nest to any depth, since children are themselves PaletteItems.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.toolpalette;

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction;
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction;

import java.util.ArrayList;
import java.util.List;

/**
 * An entry of the tool palette: a creation tool (its trigger action) or a group of entries.
 */
public class PaletteItem extends LabeledAction {

	private String id;
	private String sortString;
	/**
	 * Empty for a tool item, so code walking the tree can iterate children without a null check
	 * unless a setter or the group constructor stored null.
	 */
	private List<PaletteItem> children = new ArrayList<>();

	public PaletteItem() {
	}

	public PaletteItem(final String id, final String label, final TriggerElementCreationAction initializeAction) {
		// Icon and sort string are left null.
		this(id, label, initializeAction, null, null);
	}

	public PaletteItem(final String id, final String label, final TriggerElementCreationAction initializeAction,
			final String icon, final String sortString) {
		// A null trigger gives an empty list; otherwise List.of makes a one-element list, which
		// the LabeledAction constructor copies into an ArrayList, so either way the stored list is
		// mutable.
		super(label, initializeAction == null ? new ArrayList<Action>() : List.of(initializeAction), icon);
		this.id = id;
		this.sortString = sortString;
	}

	public PaletteItem(final String id, final String label, final List<PaletteItem> children, final String icon,
			final String sortString) {
		// A group carries no action of its own.
		super(label, new ArrayList<Action>(), icon);
		this.id = id;
		// The children list is stored as given, not copied, so later changes the caller makes to
		// it show up in this item.
		this.children = children;
		this.sortString = sortString;
	}

	public static PaletteItem createPaletteGroup(final String id, final String label, final List<PaletteItem> children,
			final String icon, final String sortString) {
		return new PaletteItem(id, label, children, icon, sortString);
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

	public List<PaletteItem> getChildren() {
		return children;
	}

	public void setChildren(final List<PaletteItem> children) {
		this.children = children;
	}
}
