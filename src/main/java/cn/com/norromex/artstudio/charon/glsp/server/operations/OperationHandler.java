/*
 * Contract for turning one operation type into an optional command. The handled type is read from
 * the implementing class's type argument for Operation, and its simple name serves as the default
 * label.
 */
package cn.com.norromex.artstudio.charon.glsp.server.operations;

import cn.com.norromex.artstudio.charon.glsp.server.internal.util.GenericsUtil;

import java.util.Optional;

import org.eclipse.emf.common.command.Command;

public interface OperationHandler<O extends Operation> {
	default Class<O> getHandledOperationType() {
		return GenericsUtil.getActualTypeArgument(getClass(), Operation.class);
	}

	default String getLabel() {
		return getHandledOperationType().getSimpleName();
	}

	Optional<Command> createCommand(O operation);

	@SuppressWarnings("unchecked")
	default Optional<Command> execute(final Operation operation) {
		// Any other operation yields empty without calling createCommand.
		return handles(operation) ? createCommand((O) getHandledOperationType().cast(operation)) : Optional.empty();
	}

	default boolean handles(final Operation operation) {
		return getHandledOperationType().isInstance(operation);
	}
}
