/*
 * Carries the requested edit mode string; the two constants name the expected values, but the
 * constructor stores any string, null included, without checking it.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.editmode;

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;

/**
 * Switches the edit mode of the model: "editable" or "readonly".
 */
public class SetEditModeAction extends Action {

	public static final String KIND = "setEditMode";
	public static final String EDIT_MODE_EDITABLE = "editable";
	public static final String EDIT_MODE_READONLY = "readonly";

	private String editMode;

	public SetEditModeAction() {
		super(KIND);
	}

	public SetEditModeAction(final String editMode) {
		this();
		this.editMode = editMode;
	}

	public String getEditMode() {
		return editMode;
	}
}
