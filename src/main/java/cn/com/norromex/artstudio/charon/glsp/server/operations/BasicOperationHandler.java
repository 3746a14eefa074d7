package cn.com.norromex.artstudio.charon.glsp.server.operations;

import cn.com.norromex.artstudio.charon.glsp.server.internal.util.GenericsUtil;

import java.util.Optional;

import org.eclipse.emf.common.command.Command;

/**
 * Base of operation handlers: the handled operation type is read once from the type argument.
 */
public abstract class BasicOperationHandler<O extends Operation> implements OperationHandler<O> {

	protected final Class<O> operationType;

	public BasicOperationHandler() {
		this.operationType = GenericsUtil.getActualTypeArgument(getClass(), Operation.class);
	}

	@Override
	public Class<O> getHandledOperationType() {
		return operationType;
	}

	/**
	 * The result of an operation that changes nothing.
	 */
	protected Optional<Command> doNothing() {
		return Optional.empty();
	}
}
