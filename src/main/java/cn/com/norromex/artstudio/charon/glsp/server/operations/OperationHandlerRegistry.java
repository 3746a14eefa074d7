/*
 * Registry keyed by operation that picks a handler and asks it for a command.
 */
package cn.com.norromex.artstudio.charon.glsp.server.operations;

import cn.com.norromex.artstudio.charon.glsp.server.registry.Registry;

import java.util.Optional;

import org.eclipse.emf.common.command.Command;

public interface OperationHandlerRegistry extends Registry<Operation, OperationHandler<?>> {
	@SuppressWarnings("unchecked")
	default Optional<OperationHandler<?>> getOperationHandler(final Operation operation) {
		Optional<OperationHandler<?>> operationHandler = get(operation);
		// A create operation also needs the handler to be a create handler that lists the
		// operation's semantic or element type id. If not, the result is empty even though a
		// handler was registered.
		if (operation instanceof CreateOperation) {
			CreateOperation createOperation = (CreateOperation) operation;
			return operationHandler.filter(CreateOperationHandler.class::isInstance)
					.map(CreateOperationHandler.class::cast)
					.filter(handler -> handler.getHandledElementTypeIds()
							.contains(HelperKt.getSemanticOrElementTypeId(createOperation)))
					.map(h -> (OperationHandler<Operation>) h);
		} else {
			return operationHandler;
		}
	}

	default Optional<Command> getExecutableCommand(final Operation operation) {
		return getOperationHandler(operation).flatMap(handler -> handler.execute(operation));
	}
}
