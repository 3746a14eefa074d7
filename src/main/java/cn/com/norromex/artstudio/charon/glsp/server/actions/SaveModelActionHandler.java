/*
 * Saves the model through the storage, tells the model state the save is done, and answers with a
 * dirty-state update and a result that repeats the request's file URI and args.
 */
package cn.com.norromex.artstudio.charon.glsp.server.actions;

import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.SourceModelStorage;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;

import com.google.inject.Inject;

import java.util.List;

/**
 * Saves the source model through the project's storage and reports the result.
 */
public class SaveModelActionHandler extends AbstractActionHandler<SaveModelAction> {

	@Inject
	protected SourceModelStorage sourceModelStorage;

	@Inject
	protected ModelState modelState;

	@Override
	protected List<Action> executeAction(final SaveModelAction action) {
		sourceModelStorage.saveSourceModel(action);
		// Runs after the save and before isDirty is read, so the SetDirtyStateAction reports the
		// state as it is after saving.
		modelState.saveIsDone();
		SaveModelResultAction result = new SaveModelResultAction(true);
		result.setFileUri(action.getFileUri().orElse(null));
		result.setArgs(action.getArgs());
		return List.of(new SetDirtyStateAction(modelState.isDirty(), "save"), result);
	}
}
