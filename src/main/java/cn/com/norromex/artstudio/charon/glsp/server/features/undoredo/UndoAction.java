package cn.com.norromex.artstudio.charon.glsp.server.features.undoredo;

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;

/**
 * Undoes the last command on the model.
 */
public class UndoAction extends Action {

	public static final String KIND = "glspUndo";

	public UndoAction() {
		super(KIND);
	}
}
