/*
 * Turns an incoming operation into a model change in three steps: find its handler, let the
 * handler build an EMF command, then run the command and submit the model. It returns none() at
 * each early exit: a read-only model, no handler, or no command. Only a command that actually ran
 * leads to a model submission and to the actions it returns.
 */
package cn.com.norromex.artstudio.charon.glsp.server.operations;

import cn.com.norromex.artstudio.charon.glsp.server.actions.AbstractActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.glsp.server.features.core.model.ModelSubmissionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;

import com.google.inject.Inject;

import java.util.List;
import java.util.Optional;

import org.eclipse.emf.common.command.Command;

/**
 * Runs every operation through its operation handler: the command the handler makes is executed
 * on the model state and the changed model is submitted. A read-only model runs nothing.
 */
public class OperationActionHandler extends AbstractActionHandler<Operation> {

	@Inject
	protected OperationHandlerRegistry operationHandlerRegistry;

	@Inject
	protected ModelSubmissionHandler modelSubmissionHandler;

	@Inject
	protected ModelState modelState;

	@Override
	public List<Action> executeAction(final Operation operation) {
		// Checked before the handler lookup, so in read-only mode no handler is even asked for a
		// command.
		if (modelState.isReadonly()) {
			return none();
		}
		Optional<OperationHandler<?>> handler = operationHandlerRegistry.getOperationHandler(operation);
		// An operation without a handler is dropped without an error and yields no actions.
		return handler.isPresent() ? executeHandler(operation, handler.get()) : none();
	}

	protected List<Action> executeHandler(final Operation operation, final OperationHandler<?> handler) {
		Optional<Command> command = handler.execute(operation);
		// An empty Optional, such as BasicOperationHandler.doNothing returns, means nothing
		// changes, so neither execution nor submission happens.
		if (command.isEmpty()) {
			return none();
		}
		// The command runs on the model state before submission, so the submitted model already
		// contains the change.
		modelState.execute(command.get());
		return submitModel();
	}

	protected List<Action> submitModel() {
		return modelSubmissionHandler.submitModel();
	}
}
