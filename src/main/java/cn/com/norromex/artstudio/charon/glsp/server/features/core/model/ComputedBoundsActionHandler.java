/*
 * Writes the positions and sizes the client measured into the matching elements of the session
 * diagram's current GModel. It then sends that model straight out through submitModelDirectly, so
 * no second bounds request follows. It does all of this while holding the submission handler's
 * model lock, the same object DefaultModelSubmissionHandler synchronizes on when it builds its
 * actions, so applying bounds never runs at the same time as those locked steps.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.core.model;

import cn.com.norromex.artstudio.charon.glsp.graph.GBoundsAware;
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement;
import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot;
import cn.com.norromex.artstudio.charon.glsp.server.actions.AbstractActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.glsp.server.types.ElementAndBounds;

import com.google.inject.Inject;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Applies the bounds the client computed to the current model revision and sends the model.
 * Bounds of another revision are ignored.
 */
public class ComputedBoundsActionHandler extends AbstractActionHandler<ComputedBoundsAction> {

	@Inject
	protected ModelSubmissionHandler modelSubmissionHandler;

	@Inject
	protected ModelState modelState;

	@Inject
	@DiagramId
	protected String sessionDiagramId;

	@Override
	protected List<Action> executeAction(final ComputedBoundsAction action) {
		synchronized (modelSubmissionHandler.getModelLock()) {
			GModelRoot model = modelState.getRootByDiagramId(sessionDiagramId);
			// Example: the model is at revision 3, so bounds tagged 2 are stale and dropped.
			// Bounds with no revision, or a missing model, are dropped too, and nothing is sent.
			if (model == null || action.getRevision().isEmpty()
					|| !Objects.equals(action.getRevision().get(), model.getRevision())) {
				return none();
			}
			for (ElementAndBounds bounds : action.getBounds()) {
				// An id not found in the tree is skipped quietly. An element that is found but is
				// not GBoundsAware is left unchanged.
				findById(model, bounds.getElementId()).ifPresent(element -> {
					if (element instanceof GBoundsAware bounded) {
						// A null position or size leaves that part as it was, so the client may
						// send only one of the two.
						if (bounds.getNewPosition() != null) {
							bounded.setPosition(bounds.getNewPosition());
						}
						if (bounds.getNewSize() != null) {
							bounded.setSize(bounds.getNewSize());
						}
					}
				});
			}
			// Sends the updated root stored in the model state; if a RequestModelAction is still
			// pending, this becomes the SetModelAction that answers it.
			return modelSubmissionHandler.submitModelDirectly();
		}
	}

	/**
	 * Depth-first, pre-order search starting at the given element. It returns the first match, so
	 * when ids repeat, the element met first wins; the recursion goes as deep as the tree.
	 */
	protected Optional<GModelElement> findById(final GModelElement element, final String id) {
		if (Objects.equals(element.getId(), id)) {
			return Optional.of(element);
		}
		for (GModelElement child : element.getChildren()) {
			Optional<GModelElement> found = findById(child, id);
			if (found.isPresent()) {
				return found;
			}
		}
		return Optional.empty();
	}
}
