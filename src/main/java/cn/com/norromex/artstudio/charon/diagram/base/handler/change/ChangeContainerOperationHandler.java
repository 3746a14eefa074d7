/*
 * Builds the command that moves diagram elements into a new container. It resolves the target
 * container id into a notation and a semantic owner, then fills a CompoundCommand that reparents
 * container-node notations, removes a freeform compartment the move leaves empty, and changes the
 * semantic owner through OwnerChangeHelper. A non-empty element id list is sent to the batch path,
 * which resolves the target once and pairs each element with its own location and args by index.
 * Target resolution maps freeform compartments and "node:as_diagram" nodes to an enclosing or
 * owning semantic element, then remaps targets inside a swimlane to a host outside it. The
 * freeform compartment in the target may not exist yet when the command is built, so it is passed
 * as a Function0 supplier that is called only when the move executes, after the creation commands
 * appended earlier in the same compound.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.change;

import cn.com.norromex.artstudio.charon.diagram.notation.HelperKt;
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable;
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement;
import cn.com.norromex.artstudio.charon.diagram.notation.UNode;
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand;
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.compartment.FreeformCompartmentDescriptor;
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.label.SeparatorDescriptor;
import cn.com.norromex.artstudio.charon.diagram.notation.helper.CompartmentHelper;
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement;
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil;
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler;
import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException;
import cn.com.norromex.artstudio.charon.glsp.server.utils.LayoutUtil;
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand;

import com.google.inject.Inject;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.syson.sysml.Element;

public class ChangeContainerOperationHandler extends BasicOperationHandler<ChangeContainerOperationExtension> {

    @Inject
    protected ModelState state;
    @Inject
    protected IdGenerator idGenerator;
    /**
     * Supplies the semantic owner change command, given both elements together with the model
     * state and id generator.
     */
    @Inject
    protected OwnerChangeHelper ownerChangeHelper;

    @Override
    public Optional<Command> createCommand(ChangeContainerOperationExtension operation) throws GLSPServerException {
        ModelIndex modelIndex = state.getModelIndex();
        // A non-empty id list takes precedence, and the single element id is then not read at all.
        if (operation.getElementIds() != null && !operation.getElementIds().isEmpty()) {
            return createBatchCommand(operation, modelIndex);
        }
        String elementId = operation.getElementId();
        // Blank ids are treated as bad requests and throw, while an element that only cannot be
        // resolved returns an empty result further down.
        if (elementId == null || elementId.isBlank()) {
            throw new GLSPServerException("Element ID is null");
        }
        String trgContainerId = operation.getTargetContainerId();
        if (trgContainerId == null || trgContainerId.isBlank()) {
            throw new GLSPServerException("Target container ID is null");
        }

        EObject semanticSelected = modelIndex.getModelByNotation(elementId).orElse(null);
        if (semanticSelected == null) { // source no longer exists
            return Optional.empty();
        }
        // The target can have a notation with no directly mapped semantic element, for example a
        // compartment; the branches below fill that gap.
        EObject semanticTarget = modelIndex.getModelByNotation(trgContainerId).orElse(null);
        UContainable notationTarget = modelIndex.getNotation(trgContainerId, UContainable.class).orElse(null);
        if (notationTarget != null) {
            // A freeform compartment ignores any direct mapping and always uses the semantic
            // element of the node that encloses it.
            if ("TFreeformCompartment".equals(notationTarget.getNotationType())) {
                // 如果目标节点为自由面板，则使用自由面板容器句柄所代表的语义元素
                semanticTarget = findRealSemanticTarget(notationTarget);
            } else if (Objects.equals(notationTarget.getGModelType(), "node:as_diagram")) {
                // For a diagram node backed by an Element, the new owner is one level up: that
                // Element's owner rather than the Element itself.
                if (semanticTarget instanceof Element) {
                    semanticTarget = ((Element) semanticTarget).getOwner();
                } else {
                    semanticTarget = findRealSemanticTarget(notationTarget);
                }
            } else {
                // 无法直接获取语义元素时，回溯所在节点查找
                if (semanticTarget == null) {
                    semanticTarget = findRealSemanticTarget(notationTarget);
                }
            }
            // Swimlane remapping runs after every branch, so it can override the result of any of
            // them.
            semanticTarget = remapSemanticTargetOutsideSwimlane(notationTarget, semanticTarget);
        }
        // If either side of the target is unresolved, nothing is moved in the view or in the
        // model.
        if (semanticTarget != null && notationTarget != null) {
            UContainable notationSelected = modelIndex.getNotation(elementId, UContainable.class).orElse(null);
            CompoundCommand command = new CompoundCommand();
            // Only "TContainerNode" notations are reparented in the view; any other selected
            // element gets only the semantic owner change.
            if (notationSelected != null && "TContainerNode".equals(notationSelected.getNotationType())) {
                // Any separator and freeform compartment creation is appended to the compound
                // before the move, so it executes first and the supplier then returns the new
                // compartment.
                Function0<UContainable> notationTargetSupplier = ensureTargetCompartment(notationTarget, command);
                command.append(changeSelectedNotationOwner(operation, notationSelected, notationTargetSupplier));
                // This is built while the node still sits in its old owner, because that method
                // reads the old owner at build time.
                Command removeEmptyFreeform = createRemoveEmptyFreeformCompartmentCommand(notationSelected);
                if (removeEmptyFreeform != null) command.append(removeEmptyFreeform);
            }
            // Always true in this class; the hook lets a subclass keep the semantic owner while
            // still moving the notation.
            if (supportSemanticOwnerChange(semanticTarget)) {
                command.append(ownerChangeHelper.changeOwner(semanticSelected, semanticTarget, state, idGenerator));
            }
            return Optional.of(command);
        }
        return Optional.empty();
    }

    protected Optional<Command> createBatchCommand(ChangeContainerOperationExtension operation, ModelIndex modelIndex) {
        String trgContainerId = operation.getTargetContainerId();
        if (trgContainerId == null || trgContainerId.isBlank()) {
            throw new GLSPServerException("Target container ID is null");
        }

        // Resolved once and shared by every element in the batch.
        TargetContext targetContext = resolveTargetContext(trgContainerId, modelIndex);
        if (targetContext == null) {
            return Optional.empty();
        }

        CompoundCommand command = new CompoundCommand();
        // Created lazily, so the compartment creation commands are appended at most once, and only
        // if at least one container node is moved.
        Function0<UContainable> notationTargetSupplier = null;

        List<String> elementIds = operation.getElementIds();
        // The index i also selects this element's entries in the locations and argsList lists.
        for (int i = 0; i < elementIds.size(); i++) {
            String elementId = elementIds.get(i);
            if (elementId == null || elementId.isBlank()) {
                throw new GLSPServerException("Element ID is null");
            }

            // Ids with no semantic model are skipped silently, while blank ids throw.
            EObject semanticSelected = modelIndex.getModelByNotation(elementId).orElse(null);
            if (semanticSelected != null) {
                UContainable notationSelected = modelIndex.getNotation(elementId, UContainable.class).orElse(null);
                if (notationSelected != null && "TContainerNode".equals(notationSelected.getNotationType())) {
                    if (notationTargetSupplier == null) {
                        notationTargetSupplier = ensureTargetCompartment(targetContext.notationTarget, command);
                    }
                    Command moveCommand = changeSelectedNotationOwner(
                            getLocationAt(operation, i),
                            getArgsAt(operation, i),
                            notationSelected,
                            notationTargetSupplier);
                    // Null when neither the indexed location nor the fallback single location
                    // exists; the node is then not moved in the view.
                    if (moveCommand != null) {
                        command.append(moveCommand);
                    }
                    Command removeEmptyFreeform = createRemoveEmptyFreeformCompartmentCommand(notationSelected);
                    if (removeEmptyFreeform != null) {
                        command.append(removeEmptyFreeform);
                    }
                }
                if (supportSemanticOwnerChange(targetContext.semanticTarget)) {
                    command.append(ownerChangeHelper.changeOwner(semanticSelected, targetContext.semanticTarget, state, idGenerator));
                }
            }
        }

        // Empty when nothing was appended, for example when no id resolves to a semantic model.
        return command.getCommandList().isEmpty() ? Optional.empty() : Optional.of(command);
    }

    /**
     * Uses the same resolution steps as the single-element path and returns null when either the
     * semantic or the notation target stays unresolved.
     */
    protected TargetContext resolveTargetContext(String trgContainerId, ModelIndex modelIndex) {
        EObject semanticTarget = modelIndex.getModelByNotation(trgContainerId).orElse(null);
        UContainable notationTarget = modelIndex.getNotation(trgContainerId, UContainable.class).orElse(null);
        if (notationTarget != null) {
            if ("TFreeformCompartment".equals(notationTarget.getNotationType())) {
                semanticTarget = findRealSemanticTarget(notationTarget);
            } else if (Objects.equals(notationTarget.getGModelType(), "node:as_diagram")) {
                if (semanticTarget instanceof Element) {
                    semanticTarget = ((Element) semanticTarget).getOwner();
                } else {
                    semanticTarget = findRealSemanticTarget(notationTarget);
                }
            } else {
                // 无法直接获取语义元素时，回溯所在节点查找
                if (semanticTarget == null) {
                    semanticTarget = findRealSemanticTarget(notationTarget);
                }
            }
            semanticTarget = remapSemanticTargetOutsideSwimlane(notationTarget, semanticTarget);
        }
        if (semanticTarget == null || notationTarget == null) {
            return null;
        }
        return new TargetContext(semanticTarget, notationTarget);
    }

    /**
     * Falls back to the single location when the list is missing or too short: with 3 ids and 2
     * locations, index 2 uses getLocation().
     */
    protected GPoint getLocationAt(ChangeContainerOperationExtension operation, int index) {
        List<GPoint> locations = operation.getLocations();
        if (locations != null && index < locations.size()) {
            return locations.get(index);
        }
        return operation.getLocation().orElse(null);
    }

    /**
     * Same fallback rule as getLocationAt, applied to the per-element args and the operation's
     * single args map.
     */
    protected Map<String, String> getArgsAt(ChangeContainerOperationExtension operation, int index) {
        List<Map<String, String>> argsList = operation.getArgsList();
        if (argsList != null && index < argsList.size()) {
            return argsList.get(index);
        }
        return operation.getArgs();
    }
    /**
     * Extension point read by both paths before each owner change is appended.
     */
    protected boolean supportSemanticOwnerChange(EObject semanticTarget) {
        return true;
    }

    /**
     * 视图层面父元素切换。
     *
     * @param notationSelected 选中元素
     * @param notationTarget 新的父元素
     * @param semanticSelected 选中元素对应的语义元素
     * @param semanticTarget 新的父元素对应的语义元素
     * @return SimpleCommand
     */
    protected Command changeSelectedNotationOwner(
            ChangeContainerOperationExtension operation,
            UContainable notationSelected,
            UContainable notationTarget,
            EObject semanticSelected,
            EObject semanticTarget
    ) {
        // Yields null when the operation carries no location. Here the position is written as soon
        // as this method runs, and only the owner change and the child insertion wait for the
        // command to execute.
        return operation.getLocation().map(location -> {
            ModelIndex modelIndex = state.getModelIndex();
            // The target's graph element is looked up through the id the generator returns for the
            // target notation.
            GModelElement gModelTarget = modelIndex.getGModel(idGenerator.getOrCreateId(notationTarget));

            // 组件自身的位置应为相对父节点的位置
            // 如果上下文传递了容器内坐标，直接采用，避免再走父 GModel 的 getRelativeLocation
            GPoint relativeLocation = Optional.ofNullable(getLocationInContainer(operation))
                    .orElseGet(() -> LayoutUtil.getRelativeLocation(location, gModelTarget));
            ((UNode) notationSelected).setPosition(relativeLocation);
            // The root container of the moved notation, or the notation itself, is handed to
            // SimpleCommand as its recording root.
            EObject recordingRoot = resolveNotationRecordingRoot(notationSelected);
            return (Command) new SimpleCommand(recordingRoot, eObject -> {
                    notationSelected.setOwner(notationTarget);
                    notationTarget.getChildren().add(notationSelected);
                    return null;
                });
        }).orElse(null);
    }

    /**
     * Single-element form that delegates using the operation's one location and args map.
     */
    protected Command changeSelectedNotationOwner(
            ChangeContainerOperationExtension operation,
            UContainable notationSelected,
            Function0<UContainable> notationTargetSupplier
    ) {
        return changeSelectedNotationOwner(
                operation.getLocation().orElse(null),
                operation.getArgs(),
                notationSelected,
                notationTargetSupplier);
    }

    /**
     * Unlike the five-argument form, all of the work happens inside the command body, so the
     * target supplier is called only at execution time.
     */
    protected Command changeSelectedNotationOwner(
            GPoint location,
            Map<String, String> args,
            UContainable notationSelected,
            Function0<UContainable> notationTargetSupplier
    ) {
        // With no location, the notation stays where it is and the caller gets null.
        if (location == null) {
            return null;
        }
        ModelIndex modelIndex = state.getModelIndex();
        EObject recordingRoot = resolveNotationRecordingRoot(notationSelected);
        return new SimpleCommand(recordingRoot, eObject -> {
            // A supplier that yields nothing turns the command into a no-op.
            UContainable notationTarget = notationTargetSupplier.invoke();
            if (notationTarget == null) {
                return null;
            }
            // A position given in args is used as is; otherwise the drop location is converted
            // relative to the target's graph element, and a missing graph element gives (0, 0).
            GPoint relativeLocation = Optional.ofNullable(getLocationInContainer(args))
                    .orElseGet(() -> {
                        GModelElement gModelTarget = modelIndex.getGModel(idGenerator.getOrCreateId(notationTarget));
                        return gModelTarget != null
                                ? LayoutUtil.getRelativeLocation(location, gModelTarget)
                                : GraphUtil.point(0.0, 0.0);
                    });
            ((UNode) notationSelected).setPosition(relativeLocation);
            // The owner is set and the node is added to the target's children, so both sides of
            // the containment agree.
            notationSelected.setOwner(notationTarget);
            notationTarget.getChildren().add(notationSelected);
            return null;
        });
    }

    /**
     * 返回notation所在的根容器，作为命令的录制根对象；没有根容器时返回其自身。
     */
    private EObject resolveNotationRecordingRoot(UContainable notationSelected) {
        // EcoreUtil.getRootContainer returns the object itself when it has no container.
        EObject root = EcoreUtil.getRootContainer(notationSelected);
        return root == null ? notationSelected : root;
    }

    protected GPoint getLocationInContainer(ChangeContainerOperationExtension operation) {
        return getLocationInContainer(operation.getArgs());
    }

    /**
     * Both keys must be present and parse as doubles: x "12.5" with y "40" gives point (12.5, 40),
     * while a missing y or an x of "abc" gives null.
     */
    protected GPoint getLocationInContainer(Map<String, String> args) {
        if (args == null) {
            return null;
        }
        // 防御非法入参
        Double x;
        Double y;
        try {
            x = args.get("locationInContainer.x") != null
                    ? Double.parseDouble(args.get("locationInContainer.x"))
                    : null;
            y = args.get("locationInContainer.y") != null
                    ? Double.parseDouble(args.get("locationInContainer.y"))
                    : null;
        } catch (NumberFormatException e) {
            return null;
        }
        return x != null && y != null
                ? GraphUtil.point(x, y)
                : null;
    }

    /**
     * 根据notation(View)找真实的语义元素。
     *
     * @param notationTarget 目标notation(View)
     * @return 语义元素
     */
    protected EObject findRealSemanticTarget(UContainable notationTarget) {
        ModelIndex modelIndex = state.getModelIndex();
        // Only graph elements can be traced to an enclosing node; anything else yields null.
        if (!(notationTarget instanceof UGraphElement gt)) {
            return null;
        }
        // The node found from the target by HelperKt.onNodeContainer supplies a semantic element
        // id, which is then looked up in the model index.
        UNode node = HelperKt.onNodeContainer(gt);
        return node != null && node.getSemantic() != null
                ? (EObject) modelIndex.getModel(node.getSemantic().getElementId()).orElse(null)
                : null;
    }

    /**
     * 当目标notation位于泳道内且泳道外存在宿主节点时，将目标父语义元素指向宿主节点的语义元素。
     */
    protected EObject remapSemanticTargetOutsideSwimlane(UContainable notationTarget, EObject semanticTarget) {
        // Each early return, and the Optional fallback at the end, hands back the semantic target
        // that was passed in, so the remap never loses a resolved target.
        if (notationTarget == null || semanticTarget == null) {
            return semanticTarget;
        }
        UNode swimlane = CompartmentHelper.findSwimlanePerformer(notationTarget);
        if (swimlane == null) {
            return semanticTarget;
        }
        UNode host = CompartmentHelper.findHostOutsideSwimlane(swimlane);
        if (host == null) {
            return semanticTarget;
        }
        String semanticId = HelperKt.getSemanticId(host);
        if (semanticId == null || semanticId.isBlank()) {
            return semanticTarget;
        }
        // An id the index does not know also keeps the original target.
        return state.getModelIndex().getModel(semanticId).orElse(semanticTarget);
    }

    /**
     * 在元素搬离后，如果其原所属的自由面板已经清空，则删除该自由面板及其前面的分隔符。
     *
     * @param movedNotation 被移动的节点的notation
     * @return 删除命令
     */
    protected Command createRemoveEmptyFreeformCompartmentCommand(UContainable movedNotation) {
        // The old owner is read at build time, before the move changes it.
        UContainable oldOwner = movedNotation.getOwner();
        if (oldOwner == null || !"TFreeformCompartment".equals(oldOwner.getNotationType())) {
            return null;
        }
        UContainable oldFreeform = oldOwner;
        UContainable oldContainer = oldFreeform.getOwner();
        if (oldContainer == null || !"TContainerNode".equals(oldContainer.getNotationType())) {
            return null;
        }
        // Compartments of swimlane containers are left in place even when they become empty.
        if (CompartmentHelper.isSwimlaneContainer(oldContainer)) {
            return null;
        }
        return new SimpleCommand(oldContainer, eObject -> {
            // Emptiness is checked at execution, after the move earlier in the same compound has
            // run.
            if (!oldFreeform.getChildren().isEmpty()) {
                return null;
            }
            // The index is taken before removal: with children [label, separator, freeform] it is
            // 2, and after the freeform is removed, position 1 still holds the separator, which is
            // then removed too.
            int freeformIndex = oldContainer.getChildren().indexOf(oldFreeform);
            if (freeformIndex < 0) {
                return null;
            }
            oldContainer.getChildren().remove(oldFreeform);
            if (freeformIndex > 0) {
                UContainable before = (UContainable) oldContainer.getChildren().get(freeformIndex - 1);
                if ("TSeparator".equals(before.getNotationType())) {
                    oldContainer.getChildren().remove(before);
                }
            }
            return null;
        });
    }

    /** 确保目标容器节点中存在自由面板区域，必要时创建分隔符和自由面板，并返回实际目标容器的提供者。 */
    protected Function0<UContainable> ensureTargetCompartment(UContainable notationTarget, CompoundCommand command) {
        // Only plain container nodes, not freeform compartments or "node:as_diagram" nodes,
        // receive a freeform compartment.
        if (!"TFreeformCompartment".equals(notationTarget.getNotationType())
                && "TContainerNode".equals(notationTarget.getNotationType())
                && !"node:as_diagram".equals(notationTarget.getGModelType())) {
            UContainable existed = notationTarget.getChildren().stream()
                    .filter(c -> c instanceof UContainable && "TFreeformCompartment".equals(c.getNotationType()))
                    .map(c -> (UContainable) c).findFirst()
                    .orElse(null);
            // The first existing freeform compartment is reused, so repeated moves never add a
            // second one.
            if (existed != null) {
                return () -> existed;
            }
            // The separator command is appended before the compartment command, so it is created
            // first.
            command.append(VisitDescriptorCommand.Companion.createDescriptorCommand(
                    () -> notationTarget, new SeparatorDescriptor(), null, null,
                    null, Collections.emptyMap()));
            VisitDescriptorCommand createFreeformCompCmd = VisitDescriptorCommand.Companion.createDescriptorCommand(
                    () -> notationTarget, new FreeformCompartmentDescriptor(), null, null,
                    null, Collections.emptyMap());
            command.append(createFreeformCompCmd);
            // The supplier comes from the creating command, so callers resolve the new compartment
            // only when the move runs after it.
            return createFreeformCompCmd.getDescriptorTarget();
        }
        // Any other target is used directly as the notation parent.
        return () -> notationTarget;
    }

    /**
     * Pairs the resolved semantic owner with the notation target so the batch path resolves them
     * once; it is never built with either field null.
     */
    protected static class TargetContext {
        final EObject semanticTarget;
        final UContainable notationTarget;

        TargetContext(EObject semanticTarget, UContainable notationTarget) {
            this.semanticTarget = semanticTarget;
            this.notationTarget = notationTarget;
        }
    }
}
