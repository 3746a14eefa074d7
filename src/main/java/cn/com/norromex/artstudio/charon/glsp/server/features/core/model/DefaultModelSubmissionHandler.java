/*
 * Turns the session's diagram model into the actions the client needs, in two steps. submitModel
 * rebuilds the GModel and raises its revision by one. Under client layout it returns only the
 * bounds request and the dirty state, and the model goes out later when
 * ComputedBoundsActionHandler calls submitModelDirectly with the measured bounds. The pending
 * request and the building of the actions are guarded by one lock, which other handlers reach
 * through getModelLock.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.core.model;

import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement;
import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot;
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.glsp.server.actions.SetDirtyStateAction;
import cn.com.norromex.artstudio.charon.glsp.server.di.diagram.annotation.DiagramId;
import cn.com.norromex.artstudio.charon.glsp.server.diagram.DiagramConfiguration;
import cn.com.norromex.artstudio.charon.glsp.server.features.validation.Marker;
import cn.com.norromex.artstudio.charon.glsp.server.features.validation.ModelValidator;
import cn.com.norromex.artstudio.charon.glsp.server.features.validation.SetMarkersAction;
import cn.com.norromex.artstudio.charon.glsp.server.layout.LayoutEngine;
import cn.com.norromex.artstudio.charon.glsp.server.layout.ServerLayoutKind;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Sends the model of the session's diagram to the client. A new model is built by the GModel
 * factory; with client layout the client is first asked for the bounds (RequestBoundsAction),
 * otherwise the model goes out at once: the first time after a RequestModelAction as
 * SetModelAction, later as UpdateModelAction, each with the dirty state and, when a validator is
 * bound, the markers.
 */
public class DefaultModelSubmissionHandler implements ModelSubmissionHandler {

	@Inject
	protected DiagramConfiguration diagramConfiguration;

	@Inject
	protected ModelState modelState;

	@Inject
	protected GModelFactory gModelFactory;

	@Inject
	@DiagramId
	protected String sessionDiagramId;

	/**
	 * Empty when no engine is bound; layout is then skipped. The validator below works the same
	 * way for markers.
	 */
	@Inject
	protected Optional<LayoutEngine> layoutEngine;

	@Inject
	protected Optional<ModelValidator> validator;

	/**
	 * Set by setRequestModelAction and consumed by the next direct submission, so only the first
	 * model sent after a request is a SetModelAction. It is read and cleared under modelLock.
	 */
	protected Optional<RequestModelAction> requestModelAction = Optional.empty();

	/**
	 * Private lock that getModelLock exposes, so other handlers can synchronize on the same
	 * object.
	 */
	private final Object modelLock = new Object();

	@Override
	public Object getModelLock() {
		return modelLock;
	}

	@Override
	public void setRequestModelAction(final RequestModelAction requestAction) {
		// A null request clears any pending one.
		this.requestModelAction = Optional.ofNullable(requestAction);
	}

	@Override
	public List<Action> submitModel() {
		// The cast selects the String overload; the reason is null.
		return submitModel((String) null);
	}

	@Override
	public List<Action> submitModel(final String reason) {
		return submitModel(sessionDiagramId, reason);
	}

	@Override
	public List<Action> submitModel(final String diagramId, final String reason) {
		GModelRoot root = gModelFactory.createGModel(diagramId);
		if (root != null) {
			// Example: a root the factory returns at revision 4 goes out as 5, the revision the
			// client's computed bounds must carry to be applied. A null root is passed on
			// unchanged.
			root.setRevision(root.getRevision() + 1);
		}
		// Under client layout the model is not sent yet: it travels inside the
		// RequestBoundsAction, and the client's ComputedBoundsAction for the new revision leads on
		// to submitModelDirectly.
		if (diagramConfiguration.needsClientLayout()) {
			synchronized (modelLock) {
				List<Action> actions = new ArrayList<>();
				actions.add(new RequestBoundsAction(root));
				// The dirty state goes out here because submitModelDirectly leaves it out under
				// client layout, so each submission sends it once.
				actions.add(new SetDirtyStateAction(modelState.isDirty(), reason));
				return actions;
			}
		}
		return submitModelDirectly(root, reason);
	}

	@Override
	public List<Action> submitModelDirectly() {
		return submitModelDirectly(null);
	}

	@Override
	public List<Action> submitModelDirectly(final String reason) {
		// Uses the root already stored for the session's diagram rather than building a new one,
		// so bounds written into it are kept.
		return submitModelDirectly(modelState.getRootByDiagramId(sessionDiagramId), reason);
	}

	private List<Action> submitModelDirectly(final GModelRoot root, final String reason) {
		// Layout runs only for AUTOMATIC and only when an engine is bound; it runs before the
		// actions are built and outside the lock.
		if (diagramConfiguration.getLayoutKind() == ServerLayoutKind.AUTOMATIC) {
			layoutEngine.ifPresent(LayoutEngine::layout);
		}
		List<Action> actions = new ArrayList<>();
		synchronized (modelLock) {
			// Consumes the pending request, so exactly one submission answers it.
			if (requestModelAction.isPresent()) {
				actions.add(createSetModeAction(root));
				requestModelAction = Optional.empty();
			} else {
				actions.add(new UpdateModelAction(root, diagramConfiguration.animatedUpdate()));
			}
			// Under client layout the dirty state already went out with the bounds request, so it
			// is not repeated here.
			if (!diagramConfiguration.needsClientLayout()) {
				actions.add(new SetDirtyStateAction(modelState.isDirty(), reason));
			}
		}
		// Only the root passed in is validated, wrapped in a one-element list, with the "live"
		// kind; a null root skips validation.
		if (validator.isPresent() && root != null) {
			List<GModelElement> elements = new ArrayList<>();
			elements.add(root);
			List<Marker> markers = validator.get().validate(elements, "live");
			actions.add(new SetMarkersAction(markers, "live"));
		}
		return actions;
	}

	/**
	 * The SetModelAction answering the stored RequestModelAction.
	 */
	protected SetModelAction createSetModeAction(final GModelRoot root) {
		SetModelAction action = new SetModelAction(root);
		// Copies the request's id as the response id so the client can match this answer to its
		// request.
		requestModelAction.ifPresent(request -> action.setResponseId(request.getRequestId()));
		return action;
	}
}
