/*
 * Tells the client which elements to select and which to deselect, or to clear the whole selection
 * first. The constructors fill either the select-and-clear form or the select-and-deselect form.
 */
package cn.com.norromex.artstudio.charon.glsp.server.actions;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes the selection of the client.
 */
public class SelectAction extends Action {

	public static final String KIND = "elementSelected";

	/**
	 * Both id lists start empty, so an action made with the no-arg constructor carries lists
	 * rather than null.
	 */
	private List<String> selectedElementsIDs = new ArrayList<>();
	private List<String> deselectedElementsIDs = new ArrayList<>();
	private boolean deselectAll;

	public SelectAction() {
		super(KIND);
	}

	/**
	 * Selects the given ids without clearing the rest of the selection, because deselectAll is
	 * passed as false.
	 */
	public SelectAction(final List<String> selectedElementsIDs) {
		this(selectedElementsIDs, false);
	}

	public SelectAction(final List<String> selectedElementsIDs, final boolean deselectAll) {
		this();
		this.selectedElementsIDs = selectedElementsIDs;
		this.deselectAll = deselectAll;
	}

	/**
	 * Leaves deselectAll false. The deselected list names the elements that leave the selection.
	 */
	public SelectAction(final List<String> selectedElementsIDs, final List<String> deselectedElementsIDs) {
		this();
		this.selectedElementsIDs = selectedElementsIDs;
		this.deselectedElementsIDs = deselectedElementsIDs;
	}

	public List<String> getSelectedElementsIDs() {
		return selectedElementsIDs;
	}

	public void setSelectedElementsIDs(final List<String> selectedElementsIDs) {
		this.selectedElementsIDs = selectedElementsIDs;
	}

	public List<String> getDeselectedElementsIDs() {
		return deselectedElementsIDs;
	}

	public void setDeselectedElementsIDs(final List<String> deselectedElementsIDs) {
		this.deselectedElementsIDs = deselectedElementsIDs;
	}

	public boolean isDeselectAll() {
		return deselectAll;
	}

	public void setDeselectAll(final boolean deselectAll) {
		this.deselectAll = deselectAll;
	}
}
