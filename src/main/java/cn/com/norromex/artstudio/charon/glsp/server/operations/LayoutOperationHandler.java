/*
 * Handles a layout operation by running the optional injected layout engine inside a recording
 * command on the model root, so the engine's changes can be undone.
 */
package cn.com.norromex.artstudio.charon.glsp.server.operations;

import cn.com.norromex.artstudio.charon.glsp.server.diagram.DiagramConfiguration;
import cn.com.norromex.artstudio.charon.glsp.server.internal.gmodel.commandstack.GModelRecordingCommand;
import cn.com.norromex.artstudio.charon.glsp.server.layout.LayoutEngine;
import cn.com.norromex.artstudio.charon.glsp.server.layout.ServerLayoutKind;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;

import com.google.inject.Inject;

import java.util.Optional;

import org.eclipse.emf.common.command.Command;

public class LayoutOperationHandler extends BasicOperationHandler<LayoutOperation> {
	@Inject
	protected Optional<LayoutEngine> layoutEngine;
	@Inject
	protected DiagramConfiguration diagramConfiguration;
	@Inject
	protected ModelState modelState;

	@Override
	public Optional<Command> createCommand(final LayoutOperation operation) {
		// Builds the command only when an engine is bound and the configured layout kind is
		// MANUAL; otherwise returns the do-nothing result.
		if (!layoutEngine.isEmpty() && diagramConfiguration.getLayoutKind() == ServerLayoutKind.MANUAL) {
			return Optional.of(new GModelRecordingCommand(modelState.getRoot(), getLabel(), () -> {
				layoutEngine.get().layout();
			}));
		}
		return doNothing();
	}
}
