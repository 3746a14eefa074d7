/*
 * Answers the client's edge-check requests with a CheckEdgeResultAction that says whether the
 * proposed edge is valid. executeAction looks up the edge type hint for the request, then takes
 * one of two paths. A dynamic hint with a pre-checker present goes through validate, which works
 * on semantic elements and ends by asking the pre-checker. Any other case goes through
 * checkEdgeTypeHintMatch, which works on notation elements and ends by comparing the hint's
 * allowed type ids. Both paths first apply shared rules for transition usages, directional flows
 * and membership reparenting, and all lookups go through the injected ModelState's index.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.requestcheck;

import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement;
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.glsp.server.features.typehints.CheckEdgeResultAction;
import cn.com.norromex.artstudio.charon.glsp.server.features.typehints.RequestCheckEdgeAction;
import cn.com.norromex.artstudio.charon.glsp.server.features.typehints.RequestCheckEdgeActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.glsp.server.types.EdgeTypeHint;
import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException;
import cn.com.norromex.artstudio.charon.v2.connectors.FlowUsageDefine;
import cn.com.norromex.artstudio.charon.v2.connectors.SuccessionFlowUsageDefine;
import cn.com.norromex.artstudio.charon.v2.otherRelationShips.FeatureMembershipDefine;
import cn.com.norromex.artstudio.charon.v2.others.root_namespaces.OwningMembershipDefine;
import cn.com.norromex.artstudio.charon.v2.states.TransitionUsageDefine;

import com.google.inject.Inject;

import java.util.List;
import java.util.Optional;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.syson.sysml.ActionDefinition;
import org.eclipse.syson.sysml.ActionUsage;
import org.eclipse.syson.sysml.Element;

public class OverrideRequestCheckEdgeHandler extends RequestCheckEdgeActionHandler {

	/**
	 * When empty, dynamic hints fall back to the static type-id check, because validate calls
	 * get() on this.
	 */
	@Inject
	protected Optional<EdgeCreationPreChecker> edgeCreationPreChecker;

	@Inject
	protected ModelState state;

	@Override
	protected List<Action> executeAction(RequestCheckEdgeAction action) {
		// The first hint whose element type id equals either the edge type or the "semanticTypeId"
		// argument wins, so the order of the configured hints decides which one is used when
		// several match.
		final Optional<EdgeTypeHint> typeHint = diagramConfiguration.getEdgeTypeHints().stream()
				.filter(hint -> hint.getElementTypeId().equals(action.getEdgeType()) || (action.getArgs()
						.containsKey("semanticTypeId")
						&& hint.getElementTypeId().equals(action.getArgs().get("semanticTypeId"))))
				.findFirst();
		if (typeHint.isEmpty()) {
			return List.of(new CheckEdgeResultAction(false, action));
		}

		boolean isEdgeValid;
		final boolean hasDynamicHint = typeHint.get().isDynamic();
		// A dynamic hint is only checked semantically when a pre-checker exists, so without one it
		// is judged by its listed source and target type ids.
		if (hasDynamicHint && this.edgeCreationPreChecker.isPresent()) {
			isEdgeValid = this.validate(action);
		} else {
			isEdgeValid = this.checkEdgeTypeHintMatch(typeHint.get(), action);
		}
		return List.of(new CheckEdgeResultAction(isEdgeValid, action));
	}

	/**
	 * Checks the request against the hint using notation elements. It throws GLSPServerException
	 * when the source notation is missing, or when a target id is given but no UTypeElement
	 * notation matches it. It returns false as soon as any of the membership, transition or flow
	 * rules rejects the edge.
	 */
	protected boolean checkEdgeTypeHintMatch(EdgeTypeHint typeHint, RequestCheckEdgeAction action) {
		var modelIndex = this.state.getModelIndex();

		var sourceNotation = (UTypeElement) GLSPServerException.getOrThrow(
				modelIndex.getNotation(action.getSourceElementId()),
				"Invalid `RequestCheckEdgeTargetAction`!. Could not find a source elemment with id: "
						+ action.getSourceElementId());

		// A target notation that exists but is not a UTypeElement is filtered to empty here, so
		// the next check reports it as not found.
		Optional<UTypeElement> targetNotation = action.getTargetElementId()
				.flatMap(targetId -> modelIndex.getNotation(targetId)
						.filter(UTypeElement.class::isInstance)
						.map(UTypeElement.class::cast));

		if (action.getTargetElementId().isPresent() && targetNotation.isEmpty()) {
			throw new GLSPServerException(
					"Invalid `RequestCheckEdgeTargetAction`! Could not find a target element with id: "
							+ action.getTargetElementId().get());
		}

		String semanticType = action.getArgs() != null
				? (String) action.getArgs().get("semanticTypeId")
				: null;
		// Reparenting is only judged once a target is known; while the user is still choosing a
		// target, the source alone is not rejected by this rule.
		if (isMembershipReparentEdge(action, semanticType) && targetNotation.isPresent()
				&& isInvalidMembershipReparent(sourceNotation, targetNotation.get(), modelIndex, action)) {
			return false;
		}

		// A transition's source must lie inside some action usage or definition. A target, once
		// given, must have that same nearest enclosing action. A target without a semantic element
		// fails that test.
		if (isTransitionUsageEdge(action)) {
			EObject sourceSemantic = modelIndex.getModelByNotation(action.getSourceElementId()).orElse(null);
			if (findOwningState(sourceSemantic) == null) {
				return false;
			}
			if (targetNotation.isPresent()) {
				EObject targetSemantic = modelIndex.getModelByNotation(action.getTargetElementId().get()).orElse(null);
				if (!shareSameOwningState(sourceSemantic, targetSemantic)) {
					return false;
				}
			}
		}

		// Flows are rejected by source first and then, if a target id is present, by target, both
		// using FlowUsageDefine's forbidden-end rules.
		if (isDirectionalFlowEdge(action)) {
			EObject sourceSemantic = modelIndex.getModelByNotation(action.getSourceElementId()).orElse(null);
			if (FlowUsageDefine.INSTANCE.isForbiddenFlowSource(sourceSemantic)) {
				return false;
			}
			if (action.getTargetElementId().isPresent()) {
				EObject targetSemantic = modelIndex.getModelByNotation(action.getTargetElementId().get()).orElse(null);
				if (FlowUsageDefine.INSTANCE.isForbiddenFlowTarget(targetSemantic)) {
					return false;
				}
			}
		}

		// If the hint lists target ids and a target is present, the target's GModel type or its
		// "semanticType" argument must be in that list. In every other case the source is tested
		// against the source ids. No source ids means false. For example, a hint with target ids
		// [A] and a request with no target falls through to the source-id test.
		return typeHint.getTargetElementTypeIds()
				.flatMap(ids -> targetNotation.map(
						tn -> ids.contains(tn.getGModelType()) || ids.contains(tn.getArgs().get("semanticType"))))
				.orElseGet(() -> typeHint.getSourceElementTypeIds()
						.flatMap(ids -> Optional
								.of(ids.contains(sourceNotation.getGModelType())
										|| ids.contains(sourceNotation.getArgs().get("semanticType"))))
						.orElse(false));
	}

	/**
	 * Semantic counterpart of checkEdgeTypeHintMatch, used only when the pre-checker is present.
	 * It throws GLSPServerException when the source or a given target has no semantic element. The
	 * membership cycle test runs after the transition and flow rules here, and the final verdict
	 * comes from the pre-checker.
	 */
	protected boolean validate(RequestCheckEdgeAction action) {
		var modelIndex = this.state.getModelIndex();

		var sourceSemantic = (EObject) GLSPServerException.getOrThrow(
				modelIndex.getModelByNotation(action.getSourceElementId()),
				"Invalid `RequestCheckEdgeTargetAction`!. Could not find a source elemment with id: "
						+ action.getSourceElementId());

		var targetSemantic = action.getTargetElementId().flatMap(modelIndex::getModelByNotation);
		if (action.getTargetElementId().isPresent() && targetSemantic.isEmpty()) {
			throw new GLSPServerException(
					"Invalid `RequestCheckEdgeTargetAction`! Could not find a target element with id: "
							+ action.getTargetElementId().get());
		}

		if (isTransitionUsageEdge(action)) {
			if (findOwningState(sourceSemantic) == null) {
				return false;
			}
			if (targetSemantic.isPresent() && !shareSameOwningState(sourceSemantic, targetSemantic.get())) {
				return false;
			}
		}

		if (isDirectionalFlowEdge(action)) {
			if (FlowUsageDefine.INSTANCE.isForbiddenFlowSource(sourceSemantic)) {
				return false;
			}
			if (targetSemantic.isPresent() && FlowUsageDefine.INSTANCE.isForbiddenFlowTarget(targetSemantic.get())) {
				return false;
			}
		}

		String semanticType = action.getArgs() != null
				? (String) action.getArgs().get("semanticTypeId")
				: null;
		if (isMembershipReparentEdge(action, semanticType) && targetSemantic.isPresent()
				&& wouldCreateMembershipContainmentCycle(sourceSemantic, targetSemantic.get())) {
			return false;
		}

		// With a target the pre-checker judges the pair. Without one it judges whether the source
		// may start this edge type.
		return targetSemantic
				.map(eObject -> this.edgeCreationPreChecker.get().isValidTarget(action.getEdgeType(), sourceSemantic,
						eObject))
				.orElseGet(() -> this.edgeCreationPreChecker.get().isValidSource(action.getEdgeType(), sourceSemantic));
	}

	/**
	 * True when the edge type, the "semanticTypeId" argument or the given semanticType names a
	 * feature membership or an owning membership.
	 */
	private boolean isMembershipReparentEdge(RequestCheckEdgeAction action, String semanticType) {
		return matchesSemanticType(action, FeatureMembershipDefine.INSTANCE.getSemanticTypeId())
				|| matchesSemanticType(action, OwningMembershipDefine.INSTANCE.getSemanticTypeId())
				|| FeatureMembershipDefine.INSTANCE.getSemanticTypeId().equals(semanticType)
				|| OwningMembershipDefine.INSTANCE.getSemanticTypeId().equals(semanticType);
	}

	/**
	 * The reparent is invalid when both ends are the same notation. When both semantic elements
	 * resolve, the containment test decides. Otherwise it falls back to comparing the semantic
	 * element ids stored on the notations. A null source id never counts as a match.
	 */
	private boolean isInvalidMembershipReparent(
			UTypeElement sourceNotation,
			UTypeElement targetNotation,
			ModelIndex modelIndex,
			RequestCheckEdgeAction action) {
		if (sourceNotation == targetNotation) {
			return true;
		}
		EObject sourceSemantic = modelIndex.getModelByNotation(action.getSourceElementId()).orElse(null);
		EObject targetSemantic = action.getTargetElementId()
				.flatMap(modelIndex::getModelByNotation)
				.orElse(null);
		if (sourceSemantic != null && targetSemantic != null) {
			return wouldCreateMembershipContainmentCycle(sourceSemantic, targetSemantic);
		}
		String sourceId = sourceNotation.getSemantic() != null ? sourceNotation.getSemantic().getElementId() : null;
		String targetId = targetNotation.getSemantic() != null ? targetNotation.getSemantic().getElementId() : null;
		return sourceId != null && sourceId.equals(targetId);
	}

	/**
	 * Returns true when both are the same object, or when target already contains source through
	 * the EMF eContainer chain. EcoreUtil.isAncestor counts an object as its own ancestor.
	 * Example: a source element inside package P with target P gives true. Null on either side
	 * gives false.
	 */
	private boolean wouldCreateMembershipContainmentCycle(EObject source, EObject target) {
		if (source == null || target == null) {
			return false;
		}
		if (source == target) {
			return true;
		}
		return EcoreUtil.isAncestor(target, source);
	}

	private boolean isDirectionalFlowEdge(RequestCheckEdgeAction action) {
		if (matchesSemanticType(action, FlowUsageDefine.INSTANCE.getSemanticTypeId())) {
			return true;
		}
		return matchesSemanticType(action, SuccessionFlowUsageDefine.INSTANCE.getSemanticTypeId());
	}

	/**
	 * Matches if the id equals the edge type or, when arguments exist, the "semanticTypeId"
	 * argument. semanticTypeId must not be null.
	 */
	private boolean matchesSemanticType(RequestCheckEdgeAction action, String semanticTypeId) {
		if (semanticTypeId.equals(action.getEdgeType())) {
			return true;
		}
		if (action.getArgs() == null) {
			return false;
		}
		return semanticTypeId.equals(action.getArgs().get("semanticTypeId"));
	}

	private boolean isTransitionUsageEdge(RequestCheckEdgeAction action) {
		String transitionTypeId = TransitionUsageDefine.INSTANCE.getSemanticTypeId();
		if (transitionTypeId.equals(action.getEdgeType())) {
			return true;
		}
		if (action.getArgs() == null) {
			return false;
		}
		return transitionTypeId.equals(action.getArgs().get("semanticTypeId"));
	}

	/**
	 * Both elements must resolve to the same non-null nearest action. Two elements that have no
	 * enclosing action do not count as sharing one.
	 */
	private boolean shareSameOwningState(EObject sourceSemantic, EObject targetSemantic) {
		if (sourceSemantic == null || targetSemantic == null) {
			return false;
		}
		EObject sourceOwner = findOwningState(sourceSemantic);
		EObject targetOwner = findOwningState(targetSemantic);
		return sourceOwner != null && sourceOwner == targetOwner;
	}

	// Nearest enclosing action usage or action definition
	private EObject findOwningState(EObject element) {
		if (element == null) {
			return null;
		}
		// The search starts at the parent, so an action passed in is never reported as its own
		// owning state.
		EObject current = parentOf(element);
		while (current != null) {
			if (current instanceof ActionUsage || current instanceof ActionDefinition) {
				return current;
			}
			current = parentOf(current);
		}
		return null;
	}

	/**
	 * For SysML Elements the owner is used when it is non-null. The EMF container is the fallback,
	 * and it is always used for other EObjects. element must not be null.
	 */
	private EObject parentOf(EObject element) {
		if (element instanceof Element el) {
			EObject owner = el.getOwner();
			if (owner != null) {
				return owner;
			}
		}
		return element.eContainer();
	}
}
