/*
 * Turns a compound operation into one EMF compound command. Before dispatch, runs of adjacent
 * change-container operations that share a target container are folded into a single operation.
 * Each resulting operation is then handed to the injected registry, and only the commands it
 * yields are appended, in list order.
 */
package cn.com.norromex.artstudio.charon.glsp.server.operations;

import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;

public class CompoundOperationHandler extends BasicOperationHandler<CompoundOperation> {
	@Inject
	protected OperationHandlerRegistry operationHandlerRegistry;

	@Override
	public Optional<Command> createCommand(final CompoundOperation operation) {
		CompoundCommand command = new CompoundCommand();
		mergeChangeContainerOperations(operation.getOperationList())
				.forEach(op -> operationHandlerRegistry.getExecutableCommand(op).ifPresent(command::append));
		// Empty when no sub-operation produced a command, so a compound of unhandled or empty
		// operations yields no command at all.
		return command.getCommandList().isEmpty() ? Optional.empty() : Optional.of(command);

	}

	/**
	 * Scans left to right and keeps the order. Example: with change-container targets A, A, B, A
	 * followed by a non-container op X, the result is merged(A,A), B, A, X. The last A is not
	 * merged because B broke the run. A null target id matches another null.
	 */
	protected List<Operation> mergeChangeContainerOperations(final List<? extends Operation> operations) {
		List<Operation> mergedOperations = new ArrayList<>();
		int index = 0;
		while (index < operations.size()) {
			Operation operation = operations.get(index);
			if (operation instanceof ChangeContainerOperation) {
				List<ChangeContainerOperation> changeContainerOps = new ArrayList<>();
				ChangeContainerOperation changeContainerOp = (ChangeContainerOperation) operation;
				changeContainerOps.add(changeContainerOp);

				int nextIndex = index + 1;
				while (nextIndex < operations.size()) {
					Operation nextOperation = operations.get(nextIndex);
					if (nextOperation instanceof ChangeContainerOperation
							&& Objects.equals(changeContainerOp.getTargetContainerId(),
									((ChangeContainerOperation) nextOperation).getTargetContainerId())) {
						changeContainerOps.add((ChangeContainerOperation) nextOperation);
						nextIndex++;
					} else {
						break;
					}
				}

				// The first operation of the run is reused and mutated. It receives the element
				// ids, locations (null where absent) and args of every run member, in run order.
				if (changeContainerOps.size() > 1) {
					ChangeContainerOperation mergedChangeContainerOp = changeContainerOps.get(0);
					mergedChangeContainerOp
							.setElementIds(changeContainerOps.stream().map(ChangeContainerOperation::getElementId)
									.collect(Collectors.toList()));
					mergedChangeContainerOp
							.setLocations(changeContainerOps.stream().map(cco -> (GPoint) cco.getLocation().orElse(null))
									.collect(Collectors.toList()));
					mergedChangeContainerOp.setArgsList(changeContainerOps.stream().map(cco -> cco.getArgs())
							.collect(Collectors.toList()));
					mergedOperations.add(mergedChangeContainerOp);
				} else {
					mergedOperations.add(changeContainerOp);
				}
				index = nextIndex;
			} else {
				mergedOperations.add(operation);
				index++;
			}
		}

		return mergedOperations;
	}
}
