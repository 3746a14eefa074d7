/*
 * Holds the editor state sent with a request: the selected element ids, the last mouse position
 * and string arguments. The constructors chain down to the three-argument one, so a context built
 * with no arguments has an empty ArrayList selection and an empty HashMap, while the mouse
 * position stays null and is read only through an Optional.
 */
package cn.com.norromex.artstudio.charon.glsp.server.types;

import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * The state of the editor a request is made from: the selection, the last mouse position and
 * free arguments.
 */
public class EditorContext {

	private List<String> selectedElementIds;
	private GPoint lastMousePosition;
	private Map<String, String> args;

	public EditorContext() {
		this(new ArrayList<>());
	}

	/**
	 * The given list is stored by reference, so later changes to it show in the context.
	 */
	public EditorContext(final List<String> selectedElementIds) {
		this(selectedElementIds, null, new HashMap<>());
	}

	public EditorContext(final List<String> selectedElementIds, final GPoint lastMousePosition,
			final Map<String, String> args) {
		this.selectedElementIds = selectedElementIds;
		this.lastMousePosition = lastMousePosition;
		this.args = args;
	}

	public List<String> getSelectedElementIds() {
		return selectedElementIds;
	}

	public void setSelectedElementIds(final List<String> selectedElementIds) {
		this.selectedElementIds = selectedElementIds;
	}

	/**
	 * Empty when no position was set, as after the one- and no-argument constructors.
	 */
	public Optional<GPoint> getLastMousePosition() {
		return Optional.ofNullable(lastMousePosition);
	}

	public void setLastMousePosition(final GPoint lastMousePosition) {
		this.lastMousePosition = lastMousePosition;
	}

	/**
	 * Returns the stored map itself, which is null if null was set.
	 */
	public Map<String, String> getArgs() {
		return args;
	}

	public void setArgs(final Map<String, String> args) {
		this.args = args;
	}

	@Override
	public String toString() {
		return "EditorContext [selectedElementIds=" + selectedElementIds + ", lastMousePosition=" + lastMousePosition
				+ ", args=" + args + "]";
	}
}
