/*
 * Wraps a model change in an EMF command. execute runs the given runnable while a ChangeRecorder
 * watches the model, and undo and redo both replay the ChangeDescription it records.
 * applyAndReverse applies the recorded changes and then turns the description around, so undo and
 * redo, called in turn, keep switching the model between its two states.
 */
package cn.com.norromex.artstudio.charon.glsp.server.internal.gmodel.commandstack;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;

/**
 * Runs a change of a graph model and records it, so that it can be undone and redone.
 */
public class GModelRecordingCommand extends AbstractCommand {

	private final EObject model;
	private final Runnable runnable;
	private ChangeDescription change;

	public GModelRecordingCommand(final EObject model, final String label, final Runnable runnable) {
		super(label);
		this.model = model;
		this.runnable = runnable;
	}

	@Override
	protected boolean prepare() {
		// AbstractCommand.canExecute consults prepare, so a command built without a model is never
		// executable.
		return model != null;
	}

	@Override
	public void execute() {
		ChangeRecorder recorder = new ChangeRecorder(model);
		try {
			runnable.run();
		} finally {
			// Recording ends in finally, so a change that throws partway is still captured and the
			// recorder is detached from the model.
			change = recorder.endRecording();
			recorder.dispose();
		}
	}

	@Override
	public boolean canUndo() {
		// Undo is possible only after execute has stored a recorded change.
		return change != null;
	}

	@Override
	public void undo() {
		change.applyAndReverse();
	}

	@Override
	public void redo() {
		change.applyAndReverse();
	}
}
