/*
 * Answers whether a node of a requested type may be dropped into a given container. Only control
 * nodes (decision, merge, fork, join and terminate) are restricted, and every other type is
 * accepted. For a control node, the container must resolve to a container node whose semantic
 * element is an ActionUsage or ActionDefinition. The container may be that container node itself
 * or an action body compartment inside it. Swimlane groups and performers are looked through to
 * the action node that hosts them.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.requestcheck;

import cn.com.norromex.artstudio.charon.diagram.base.action.requestcheck.CheckContainerTargetResultAction;
import cn.com.norromex.artstudio.charon.diagram.base.action.requestcheck.RequestCheckContainerTargetAction;
import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment;
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable;
import cn.com.norromex.artstudio.charon.diagram.notation.UNode;
import cn.com.norromex.artstudio.charon.glsp.server.actions.AbstractActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.v2.actions.DecisionNodeDefine;
import cn.com.norromex.artstudio.charon.v2.actions.ForkNodeDefine;
import cn.com.norromex.artstudio.charon.v2.actions.JoinNodeDefine;
import cn.com.norromex.artstudio.charon.v2.actions.MergeNodeDefine;
import cn.com.norromex.artstudio.charon.v2.actions.TerminateActionUsageDefine;

import com.google.inject.Inject;

import java.util.List;
import java.util.Optional;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.ActionDefinition;
import org.eclipse.syson.sysml.ActionUsage;

public class RequestCheckContainerTargetHandler extends AbstractActionHandler<RequestCheckContainerTargetAction> {

    private static final List<String> CONTROL_NODE_TYPE_IDS = List.of(
            DecisionNodeDefine.INSTANCE.getSemanticTypeId(),
            MergeNodeDefine.INSTANCE.getSemanticTypeId(),
            ForkNodeDefine.INSTANCE.getSemanticTypeId(),
            JoinNodeDefine.INSTANCE.getSemanticTypeId(),
            TerminateActionUsageDefine.INSTANCE.getSemanticTypeId());

    @Inject
    protected ModelState state;

    @Override
    protected List<Action> executeAction(RequestCheckContainerTargetAction action) {
        // Starts as valid so that only the control node types listed above are ever rejected.
        boolean isValid = true;

        if (CONTROL_NODE_TYPE_IDS.contains(action.getTargetType())) {
            isValid = isValidControlNodeContainer(action.getContainerElementId());
        }

        return List.of(new CheckContainerTargetResultAction(isValid, action));
    }

    /**
     * A null or blank container id, an unknown notation, or a notation that is neither a container
     * node nor an action body compartment all give false.
     */
    private boolean isValidControlNodeContainer(String containerElementId) {
        if (containerElementId == null || containerElementId.isBlank()) {
            return false;
        }

        ModelIndex modelIndex = state.getModelIndex();
        Optional<EObject> notationOptional = modelIndex.getNotation(containerElementId);
        if (notationOptional.isEmpty()) {
            return false;
        }

        EObject notation = notationOptional.get();
        if (notation instanceof UNode node && "TContainerNode".equals(node.getNotationType())) {
            return isActionBackedContainer(modelIndex, node);
        }
        // For a compartment, the owning container node is found first and then checked like a
        // directly targeted container node.
        if (notation instanceof UCompartment compartment
                && isActionBodyCompartment(compartment)) {
            UNode ownerNode = findContainerNode(compartment);
            if (ownerNode == null) {
                return false;
            }
            return isActionBackedContainer(modelIndex, ownerNode);
        }
        return false;
    }

    /**
     * A swimlane performer or group is replaced by the nearest enclosing container node that is
     * neither a group nor a performer. The node then needs a non-blank notation id whose semantic
     * element is an action usage or action definition.
     */
    private boolean isActionBackedContainer(ModelIndex modelIndex, UNode node) {
        UNode actionNode = isSwimlanePerformer(node) || isSwimlaneGroup(node)
                ? findHostOutsideSwimlane(node)
                : node;
        if (actionNode == null) {
            return false;
        }
        String notationId = modelIndex.getNotationId(actionNode);
        if (notationId == null || notationId.isBlank()) {
            return false;
        }
        return modelIndex.getModelByNotation(notationId)
                .map(this::isActionSemantic)
                .orElse(false);
    }

    /**
     * A performer is recognised by a "swimlanePerformer" argument of Boolean true or the string
     * "true", or else by its "semanticType" argument.
     */
    private boolean isSwimlanePerformer(UNode node) {
        Object marker = node.getArgs().get("swimlanePerformer");
        if (Boolean.TRUE.equals(marker) || "true".equals(marker)) {
            return true;
        }
        return "sysml2_SwimlanePerformer".equals(node.getArgs().get("semanticType"));
    }

    /**
     * A group counts as a swimlane only if its GModel type is "node:as_group" and at least one
     * direct child UNode is a performer.
     */
    private boolean isSwimlaneGroup(UNode node) {
        if (!"node:as_group".equals(node.getGModelType())) {
            return false;
        }
        return node.getChildren().stream()
                .filter(UNode.class::isInstance)
                .map(UNode.class::cast)
                .anyMatch(this::isSwimlanePerformer);
    }

    /**
     * The walk starts at the owner, so the swimlane node itself is never returned. It gives null
     * when no suitable host exists up the owner chain.
     */
    private UNode findHostOutsideSwimlane(UNode swimlaneNode) {
        UContainable target = swimlaneNode.getOwner();
        while (target != null) {
            if (target instanceof UNode node
                    && "TContainerNode".equals(node.getNotationType())
                    && !"node:as_group".equals(node.getGModelType())
                    && !isSwimlanePerformer(node)) {
                return node;
            }
            target = target.getOwner();
        }
        return null;
    }

    /**
     * Any one of the freeform notation type, the freeform GModel type or a performer marker is
     * enough.
     */
    private boolean isActionBodyCompartment(UCompartment compartment) {
        String gModelType = compartment.getGModelType();
        String notationType = compartment.getNotationType();
        return "TFreeformCompartment".equals(notationType)
                || "comp:as_freeform".equals(gModelType)
                || isSwimlanePerformer(compartment);
    }

    /**
     * Climbs owners from the parent until a "TContainerNode" is reached. It returns null when the
     * chain ends first, or when the match is not a UNode.
     */
    private UNode findContainerNode(UContainable notation) {
        UContainable target = notation.getOwner();
        while (target != null && !"TContainerNode".equals(target.getNotationType())) {
            target = target.getOwner();
        }
        return target instanceof UNode node ? node : null;
    }

    private boolean isActionSemantic(EObject semantic) {
        return semantic instanceof ActionUsage || semantic instanceof ActionDefinition;
    }
}
