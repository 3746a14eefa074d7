package cn.com.norromex.artstudio.charon.glsp.server.operations;

import cn.com.norromex.artstudio.charon.diagram.base.handler.operation.TreeNodePasteHelper;
import cn.com.norromex.artstudio.charon.glsp.server.clipboard.ClipOperationType;
import cn.com.norromex.artstudio.charon.glsp.server.clipboard.ClipService;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;

import com.google.inject.Inject;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.syson.sysml.Element;
import org.eclipse.syson.sysml.OwningMembership;

/**
 * Operation handler for Tree elements paste operations.
 *
 */
public class PasteTreeOperationHandler extends BasicOperationHandler<PasteTreeOperation> {

	/**
	 * Set by the injected constructor and read directly by PasteCommand.
	 */
	protected ClipService clipService;
	protected ModelState modelState;

	/**
	 * Create paste handler.
	 *
	 * @param clipService Clipboard service
	 * @param modelState  Model state
	 */
	@Inject
	public PasteTreeOperationHandler(final ClipService clipService, final ModelState modelState) {
		this.clipService = clipService;
		this.modelState = modelState;
	}

	@Override
	public Optional<Command> createCommand(final PasteTreeOperation operation) {
		// Each guard returns no command instead of failing. The cases are an empty clipboard, a
		// missing or empty target id, a target the clipboard refuses, and an id absent from the
		// model index.
		if (clipService.isEmpty()) {
			return doNothing();
		}
		String targetId = operation.getTargetId();
		if (targetId == null || targetId.isEmpty()) {
			return doNothing();
		}

		if (!clipService.canPaste(targetId)) {
			return doNothing();
		}

		ModelIndex index = modelState.getModelIndex();
		// Assumes the index maps tree target ids to EObjects.
		EObject targetElement = index.getModel(targetId).orElse(null);
		if (targetElement == null) {
			return doNothing();
		}

		return Optional.of(new PasteCommand(targetElement, operation, this));
	}

	/**
	 * The clipboard is read when the command executes, not when it is created.
	 */
	private static class PasteCommand extends AbstractCommand {
		private final EObject targetElement;
		private final PasteTreeOperation operation;
		private final PasteTreeOperationHandler handler;
		private final List<EObject> pastedElements = new java.util.ArrayList<>();
		private final List<Command> addCommands = new java.util.ArrayList<>();
		private ChangeDescription cutChanges;

		public PasteCommand(EObject targetElement, PasteTreeOperation operation, PasteTreeOperationHandler handler) {
			this.targetElement = targetElement;
			this.operation = operation;
			this.handler = handler;
		}

		@Override
		protected boolean prepare() {
			return true;
		}

		@Override
		public void execute() {
			// Cleared first so that each run of execute records only the elements of that run.
			pastedElements.clear();
			addCommands.clear();
			cutChanges = null;

			List<EObject> clipedElements = handler.clipService.getClipedElements();

			if (clipedElements != null) {
				for (EObject element : clipedElements) {
					Command add = handler.createAddToParentCommand(targetElement, element);
					add.execute();
					addCommands.add(add);
					pastedElements.add(element);
				}

				// If cut operation, delete original elements; the removal is recorded so that undo
				// puts the originals back and redo takes them out again.
				if (handler.clipService.getOperationType() == ClipOperationType.CUT) {
					ChangeRecorder recorder = new ChangeRecorder(handler.modelState.getSemanticResource());
					handler.deleteOriginalElements();
					cutChanges = recorder.endRecording();
					recorder.dispose();
				}

				// Cleared only after cut originals are removed, because deleteOriginalElements
				// reads the source ids from the clipboard.
				handler.clipService.clearClipboard();
				// The tree shows elements under their index ids, so the pasted ones are indexed.
				handler.modelState.indexAllElement();
			}
		}

		@Override
		public void undo() {
			if (cutChanges != null) {
				cutChanges.applyAndReverse();
			}
			for (int i = addCommands.size() - 1; i >= 0; i--) {
				addCommands.get(i).undo();
			}
		}

		@Override
		public void redo() {
			for (Command add : addCommands) {
				add.redo();
			}
			if (cutChanges != null) {
				cutChanges.applyAndReverse();
			}
			handler.modelState.indexAllElement();
		}

		@Override
		public String getLabel() {
			return "Paste Tree Element";
		}

		@Override
		public String getDescription() {
			return "Paste element to target";
		}

		@Override
		public Collection<?> getResult() {
			return pastedElements;
		}
	}

	/**
	 * Execute paste operation.
	 *
	 * @param targetElement Target position
	 * @param operation     Paste operation
	 */
	protected void executePaste(final EObject targetElement, final PasteTreeOperation operation) {
		// Same steps as PasteCommand.execute, without recording the pasted elements.
		List<EObject> clipedElements = clipService.getClipedElements();

		if (clipedElements != null) {
			for (EObject element : clipedElements) {
				createAddToParentCommand(targetElement, element).execute();
			}

			// If cut operation, delete original elements
			if (clipService.getOperationType() == ClipOperationType.CUT) {
				deleteOriginalElements();
			}

			clipService.clearClipboard();
		}
	}

	/**
	 * Command that puts the element under the parent the way a tree paste does: wrapped in the
	 * membership the parent takes.
	 *
	 * @param parent  Parent element
	 * @param element Element to add
	 * @return Add command
	 */
	protected Command createAddToParentCommand(final EObject parent, final EObject element) {
		return TreeNodePasteHelper.INSTANCE.createAddToParentCommand(parent, (Element) element);
	}

	/**
	 * Delete original elements after cut operation.
	 */
	protected void deleteOriginalElements() {
		// Returns early when there is no clipboard or no source ids. Ids missing from the index
		// and elements without a container are skipped.
		if (clipService.getClipboard() == null) {
			return;
		}
		List<String> sourceIds = clipService.getClipboard().getSourceElementIds();
		if (sourceIds == null) {
			return;
		}

		ModelIndex index = modelState.getModelIndex();
		for (String id : sourceIds) {
			EObject element = index.getModel(id).orElse(null);
			if (element != null) {
				EObject parent = element.eContainer();
				if (parent != null) {
					// The element leaves its owner together with the membership that holds it.
					EcoreUtil.remove(parent instanceof OwningMembership ? parent : element);
				}
			}
		}
	}
}
