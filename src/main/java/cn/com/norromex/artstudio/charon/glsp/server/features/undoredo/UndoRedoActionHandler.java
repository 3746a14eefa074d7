/*
 * Handles undo and redo in one handler: it registers for both action classes, asks the model state
 * whether the step is possible, performs it, and submits the model again so the client sees the
 * result. When the step is not possible, or the action is neither kind, no actions are returned.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.undoredo;

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.glsp.server.actions.ActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.ModelSubmissionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;

/**
 * Undoes or redoes a command on the model state and submits the model again.
 */
public class UndoRedoActionHandler implements ActionHandler {

	@Inject
	protected ModelState modelState;

	@Inject
	protected ModelSubmissionHandler modelSubmissionHandler;

	@Override
	public List<Class<? extends Action>> getHandledActionTypes() {
		// A new mutable list on each call; DefaultActionHandlerRegistry reads it to register this
		// handler under both classes.
		List<Class<? extends Action>> types = new ArrayList<>();
		types.add(UndoAction.class);
		types.add(RedoAction.class);
		return types;
	}

	@Override
	public List<Action> execute(final Action action) {
		// canUndo guards the call, so an undo with nothing left to undo returns no actions instead
		// of reaching modelState.undo.
		if (action instanceof UndoAction && modelState.canUndo()) {
			modelState.undo();
			// The model is submitted only after the state has changed.
			return modelSubmissionHandler.submitModel();
		}
		if (action instanceof RedoAction && modelState.canRedo()) {
			modelState.redo();
			return modelSubmissionHandler.submitModel();
		}
		return none();
	}
}
