/*
 * Groups or ungroups diagram notations. To compose, it reuses a "node:as_group" owner if any
 * listed notation already has one. Otherwise it appends a VisitDescriptorCommand that creates a
 * group container under the first notation's owner, at the leftmost selected node's position. It
 * then appends one move command per notation. The container is reached through a Function0 that is
 * invoked only when each move executes, so a container created earlier in the same compound can be
 * used. To decompose, it moves the notations to the group's owner and finally deletes the group if
 * at most one child is left.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.groupelements;

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable;
import cn.com.norromex.artstudio.charon.diagram.notation.UNode;
import cn.com.norromex.artstudio.charon.diagram.notation.command.VisitDescriptorCommand;
import cn.com.norromex.artstudio.charon.diagram.notation.descriptor.description.component.node.GroupContainerDescriptor;
import cn.com.norromex.artstudio.charon.glsp.graph.GBoundsAware;
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil;
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator;
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.NotationNotExistException;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler;
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand;
import cn.com.norromex.artstudio.charon.uml.base.command.instance.delete.util.ExtendedEcoreUtil;

import com.google.inject.Inject;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import kotlin.jvm.functions.Function0;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class GroupElementsOperationHandler extends BasicOperationHandler<GroupElementsOperation> {
    /**
     * Maps groupType to a layout name for the group descriptor. Any other groupType, or null,
     * passes null as the layout.
     */
    private static final Map<String, String> LAYOUT_MAP = new HashMap<>();

    @Inject
    private IdGenerator idGenerator;

    @Inject
    private ModelState state;

    /**
     * Assigned at the start of each createCommand call and read by every helper. The helpers must
     * only run after that assignment.
     */
    private ModelIndex modelIndex;


    static {
        LAYOUT_MAP.put("horizontal", "hbox4group");
        LAYOUT_MAP.put("vertical", "vbox4group");
    }


    @Override
    public Optional<Command> createCommand(GroupElementsOperation operation) {
        modelIndex = state.getModelIndex();
        List<String> composeIds = operation.getComposeIds();
        List<String> decomposeIds = operation.getDecomposeIds();

        // 组元素
        if (composeIds != null && !composeIds.isEmpty()) {
            return createComposeCommand(operation.getGroupType(), composeIds);
        }

        // 拆分元素
        if (decomposeIds != null && !decomposeIds.isEmpty()) {
            return createDeComposeCommand(decomposeIds);
        }
        return Optional.empty();
    }

    /**
     * 组元素
     */
    private Optional<Command> createComposeCommand(String groupType, List<String> composeIds) {
        // 创建一个{@link CompoundCommand}
        CompoundCommand compoundCommand = new CompoundCommand();
        // 查询GroupContainer notation是否存在
        Function0<UContainable> groupContainerSupplier =
                Optional.ofNullable(getGroupContainerNotation(composeIds))
                        // 如果不存在则创建一个
                        .orElseGet(() -> createGroupContainerNotation(groupType, composeIds, compoundCommand));

        // 添加所有Notation 到新的组里
        addNotationsToNewOwner(composeIds, compoundCommand, groupContainerSupplier);
        return Optional.of(compoundCommand);
    }

    /**
     * 拆分元素
     */
    private Optional<Command> createDeComposeCommand(List<String> decomposeIds) {
        // 创建一个{@link CompoundCommand}
        CompoundCommand compoundCommand = new CompoundCommand();
        // 查询GroupContainer notation
        Function0<UContainable> groupContainerSupplier =
                Optional.ofNullable(getGroupContainerNotation(decomposeIds))
                        // 如果不存在则抛出一个异常
                        .orElseThrow(() -> new NotationNotExistException("", "No Group Container found!"));

        // Invoked immediately because the group already exists. Its owner is captured now as the
        // target for the moved notations.
        UContainable groupContainer = groupContainerSupplier.invoke();
        UContainable originalOwner = groupContainer.getOwner();
        // 添加所有Notation 到新的原始的Owner
        addNotationsToNewOwner(decomposeIds, compoundCommand, () -> originalOwner);
        // 删除GroupContainer
        removeGroupContainer(groupContainer, originalOwner, compoundCommand);

        return Optional.of(compoundCommand);
    }

    /**
     * 查询GroupContainer notation
     */
    private Function0<UContainable> getGroupContainerNotation(List<String> notationIds) {
        // The first id whose owner is a group node decides the result. Later ids are not checked,
        // even if they belong to a different group.
        for (String notationId : notationIds) {
            UContainable notation = modelIndex.getNotation(notationId, UContainable.class).orElse(null);
            // 发现其中一个存在
            if (notation != null && "node:as_group".equals(notation.getOwner().getGModelType())) {
                // The returned function reads notation.getOwner() each time it is invoked, so the
                // value is not fixed at lookup time.
                return () -> notation.getOwner();
            }
        }
        return null;
    }

    /**
     * 创建分组容器作为给定Id列表中{@link UContainable}的Owner
     */
    private Function0<UContainable> createGroupContainerNotation(String groupType, List<String> composeIds, CompoundCommand compoundCommand) {
        // 在这里为了简化判断 所有的图元拥有一个相同的original Owner 这样就可以找到之前的owner
        UContainable gContainerOwner = getNotationOwner(composeIds.get(0));

        // 获取所有选中元素里面最靠左的元素位置
        GPoint position = findLeftmostNodePosition(composeIds);
        GroupContainerDescriptor descriptor = new GroupContainerDescriptor(LAYOUT_MAP.get(groupType), position);

        VisitDescriptorCommand visitorCommand = VisitDescriptorCommand.Companion.createDescriptorCommand(
                () -> gContainerOwner,
                descriptor, null, null, null, Collections.emptyMap());
        compoundCommand.append(visitorCommand);
        // The move commands call this supplier only when they execute. By then the visitor
        // command, which comes earlier in the compound, has run.
        return visitorCommand.getDescriptorTarget();
    }

    /**
     * 寻找所属位置最靠左的元素
     */
    private GPoint findLeftmostNodePosition(List<String> notationIds) {
        if (notationIds != null && !notationIds.isEmpty()) {
            // Only ids that resolve to a UNode with a position count, and the smallest X wins
            // while Y is ignored. For example, (40,10), (15,90) and (30,0) give (15,90). If none
            // qualify, an IllegalArgumentException is thrown at build time.
            GPoint position = notationIds.parallelStream()
                    .map(notationId -> modelIndex.getNotation(notationId, UNode.class).orElse(null))
                    .filter(notation -> notation != null && notation.getPosition() != null)
                    .map(UNode::getPosition)
                    .min(Comparator.comparingDouble(GPoint::getX))
                    .orElseThrow(() -> new IllegalArgumentException("notation position cannot be null"));

            return GraphUtil.copy(position);
        }
        throw new IllegalArgumentException("notationIds list cannot be null or empty");
    }


    /**
     * 将给定Id列表中{@link UContainable}改变Owner
     *
     * @param notationIds
     * @param newOwnerSupplier
     */
    private void addNotationsToNewOwner(List<String> notationIds, CompoundCommand compoundCommand, Function0<UContainable> newOwnerSupplier) {
        // Unresolved ids are skipped. Each notation gets its own command, and the new-owner
        // function is invoked separately inside each one at execution time.
        for (String notationId : notationIds) {
            UContainable notation = modelIndex.getNotation(notationId, UContainable.class).orElse(null);
            if (notation != null) {
                compoundCommand.append(new SimpleCommand(notation, (eObject) -> {
                    changeNotationOwner(notation, newOwnerSupplier.invoke());
                    return null;
                }));
            }
        }
    }


    /**
     * 移除空的分组容器
     *
     * @param groupContainer
     * @param originalOwner  该GroupNode原来的owner
     * @param compoundCommand
     */
    private void removeGroupContainer(UContainable groupContainer, UContainable originalOwner, CompoundCommand compoundCommand) {
        compoundCommand.append(new SimpleCommand(groupContainer, eObject -> {
            // Read at execution time, after the earlier move commands in the compound have run.
            EList<UContainable> children = groupContainer.getChildren();
            // children为空或只剩1个元素时，将剩余元素移回原始Owner并删除该分组容器
            if (children.size() <= 1) {
                if (!children.isEmpty()) {
                    changeNotationOwner(children.get(0), originalOwner);
                }
                ExtendedEcoreUtil.delete(groupContainer, true);
            }
            return null;
        }));
    }

    /**
     * 更改{@link UContainable}的Owner
     */
    private void changeNotationOwner(UContainable notation, UContainable newOwner) {
        // The coordinate change applies only when the old owner is a UNode and the notation's
        // GModel is GBoundsAware, and the notation must then be a UNode. The new position is the
        // old owner's position plus the GModel position. An owner at (100,50) and a child at
        // (10,20) give (110,70). If either position is null, the child is placed at (0,0).
        UContainable oldOwner = notation.getOwner();
        // 首先 如果notation的原始Owner是Node类型，那么转换坐标系
        if ((oldOwner instanceof UNode oldUNodeOwner)
                && (modelIndex.getGModel(idGenerator.getOrCreateId(notation)) instanceof GBoundsAware gBoundsAware)) {
            GPoint oldPosition = oldUNodeOwner.getPosition();
            GPoint gBoundsAwarePosition = gBoundsAware.getPosition();
            if (oldPosition != null && gBoundsAwarePosition != null) {
                GPoint newGpoint = GraphUtil.point(oldPosition.getX() + gBoundsAwarePosition.getX(),
                        oldPosition.getY() + gBoundsAwarePosition.getY());
                ((UNode) notation).setPosition(newGpoint);
            } else {
                ((UNode) notation).setPosition(GraphUtil.point(0.0, 0.0));
            }
        }

        // Adds the notation to the new owner's children and sets its owner reference explicitly,
        // both inside the executing command.
        newOwner.getChildren().add(notation);
        notation.setOwner(newOwner);
    }

    private Supplier<EObject> getGroupContainerSemantic(String notationId) {
        Optional<EObject> semantic = this.modelIndex.getModelByNotation(notationId);
        Supplier<EObject> gContainerSemantic = () -> {
            return semantic.orElseThrow(() -> new IllegalStateException("Semantic is null, id " + notationId));
        };
        return gContainerSemantic;
    }

    /**
     * Returns null when the id does not resolve to a UContainable.
     */
    private UContainable getNotationOwner(String notationId) {
        UContainable notationOwner = null;
        UContainable notation = modelIndex.getNotation(notationId, UContainable.class).orElse(null);
        if (notation != null) {
            notationOwner = notation.getOwner();
        }
        return notationOwner;
    }
}
