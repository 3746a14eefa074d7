package cn.com.norromex.artstudio.charon.glsp.server.features.undoredo;

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;

/**
 * Redoes the last undone command on the model.
 */
public class RedoAction extends Action {

	public static final String KIND = "glspRedo";

	public RedoAction() {
		super(KIND);
	}
}
