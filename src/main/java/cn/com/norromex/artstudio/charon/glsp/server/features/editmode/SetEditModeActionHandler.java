package cn.com.norromex.artstudio.charon.glsp.server.features.editmode;

import cn.com.norromex.artstudio.charon.glsp.server.actions.AbstractActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;

import com.google.inject.Inject;

import java.util.List;

/**
 * Stores the edit mode the client sets; in "readonly" mode operations are not executed.
 */
public class SetEditModeActionHandler extends AbstractActionHandler<SetEditModeAction> {

	@Inject
	protected ModelState modelState;

	@Override
	protected List<Action> executeAction(final SetEditModeAction action) {
		modelState.setEditMode(action.getEditMode());
		return none();
	}
}
