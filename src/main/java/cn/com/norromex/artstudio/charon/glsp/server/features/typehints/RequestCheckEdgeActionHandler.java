/*
 * Answers an edge check with exactly one result action. The first edge type hint whose element
 * type id equals the requested edge type decides; with no matching hint the edge is invalid. The
 * element checked is the target if the request names one, else the source, and its notation in the
 * model index must be a UTypeElement whose GModel type is among the hint's listed type ids.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.typehints;

import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement;
import cn.com.norromex.artstudio.charon.glsp.server.actions.AbstractActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.glsp.server.diagram.DiagramConfiguration;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.glsp.server.types.EdgeTypeHint;

import com.google.inject.Inject;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

/**
 * Checks a requested edge against the edge type hints: the target element's type must be listed,
 * or, before a target is chosen, the source element's type.
 */
public class RequestCheckEdgeActionHandler extends AbstractActionHandler<RequestCheckEdgeAction> {

	@Inject
	protected DiagramConfiguration diagramConfiguration;

	@Inject
	protected ModelState modelState;

	@Override
	protected List<Action> executeAction(final RequestCheckEdgeAction action) {
		Optional<EdgeTypeHint> hint = diagramConfiguration.getEdgeTypeHints().stream()
				.filter(h -> Objects.equals(h.getElementTypeId(), action.getEdgeType())).findFirst();
		// No hint for the edge type gives false, not true.
		boolean valid = hint.map(h -> isAllowed(h, action)).orElse(false);
		return List.of(new CheckEdgeResultAction(valid, action));
	}

	protected boolean isAllowed(final EdgeTypeHint hint, final RequestCheckEdgeAction action) {
		// With target t1 and source s1 the check uses t1; with no target it uses s1, against the
		// source list of the hint.
		String elementId = action.getTargetElementId().orElse(action.getSourceElementId());
		Optional<List<String>> allowed = action.getTargetElementId().isPresent() ? hint.getTargetElementTypeIds()
				: hint.getSourceElementTypeIds();
		// An absent list means the hint sets no limit on that end, so any element passes without
		// an index lookup; a present but empty list lets nothing pass.
		if (allowed.isEmpty()) {
			return true;
		}
		// An id missing from the index or a notation that is not a UTypeElement gives false; with
		// allowed types [A, B] and a typed notation of type B the result is true.
		return modelState.getModelIndex().getNotation(elementId)
				.map(notation -> notation instanceof UTypeElement typed && allowed.get().contains(typed.getGModelType()))
				.orElse(false);
	}
}
