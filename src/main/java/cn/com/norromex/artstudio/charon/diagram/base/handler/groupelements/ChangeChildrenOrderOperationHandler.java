/*
 * Reorders the children of a group notation. It takes an owner id and child ids in the wanted
 * order, then builds a command that puts the named children back into the slots they already
 * occupied, in the given order. Unnamed children keep their positions. Only an owner whose GModel
 * type is "node:as_group" is handled. A missing owner, another type, an empty id list, or a list
 * without any valid child yields an empty Optional. The new order is computed at build time, and
 * the command replaces the children wholesale when it executes.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.groupelements;

import cn.com.norromex.artstudio.charon.diagram.notation.UContainable;
import cn.com.norromex.artstudio.charon.glsp.server.emf.project.IdGenerator;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler;
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand;

import com.google.inject.Inject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;

/**
 * <pre>
 * 修改视图子节点顺序
 * </pre>
 */
public class ChangeChildrenOrderOperationHandler extends BasicOperationHandler<ChangeChildrenOrderOperation> {
    private static final Logger logger = LogManager.getLogger(ChangeChildrenOrderOperationHandler.class.getCanonicalName());

    @Inject
    private IdGenerator idGenerator;

    @Inject
    private ModelState state;

    /**
     * Set at the start of each createCommand call and then read by the helper. The helper must not
     * run before it is set.
     */
    private ModelIndex modelIndex;

    @Override
    public Optional<Command> createCommand(ChangeChildrenOrderOperation operation) {
        modelIndex = state.getModelIndex();
        String groupId = operation.getOwnerId();
        List<String> targetChildrenIds = operation.getElementIds();
        return createChangeChildrenOrderCommand(groupId, targetChildrenIds);
    }

    /**
     * 直接修改notation.children集合的顺序
     */
    private Optional<Command> createChangeChildrenOrderCommand(String groupId, List<String> targetChildrenIds) {
        CompoundCommand compoundCommand = new CompoundCommand();
        UContainable groupNotation = modelIndex.getNotation(groupId, UContainable.class).orElse(null);

        if (groupNotation != null
                && "node:as_group".equals(groupNotation.getGModelType())
        ) {
            // 如果目标子元素集合为空,则直接返回
            if (targetChildrenIds == null || targetChildrenIds.isEmpty()) {
                return Optional.empty();
            }
            // A working copy, so the live children list stays untouched until the command
            // executes.
            ArrayList<UContainable> newChildren = new ArrayList<>(groupNotation.getChildren());
            List<Integer> targetIndices = new ArrayList<>();
            List<UContainable> validTargets = new ArrayList<>();
            // 找出目标子元素集合在原始容器的children里的index
            for (String notationId : targetChildrenIds) {
                UContainable notation = modelIndex.getNotation(notationId, UContainable.class).orElse(null);
                // An id counts only if it resolves and is a direct child of this group. Anything
                // else gets -1 and is skipped with a warning.
                int index = notation != null ? newChildren.indexOf(notation) : -1;
                if (index != -1) {
                    targetIndices.add(index);
                    validTargets.add(notation);
                } else {
                    // 非法输入也跳过，不让异常阻断主流程
                    logger.warn("Skip unknown or non-child element id in ChangeChildrenOrder: {}", notationId);
                }
            }

            // 如果全是非法的id
            if (validTargets.isEmpty()) {
                return Optional.empty();
            }

            // 将target index排序
            Collections.sort(targetIndices);
            // children 按照顺序更改
            for (int i = 0; i < validTargets.size(); i++) {
                Integer index = targetIndices.get(i);
                newChildren.set(index, validTargets.get(i));
            }

            // Clearing and re-adding inside the command defers the change to execution time and
            // applies the precomputed order in one step.
            compoundCommand.append(new SimpleCommand(groupNotation, eObject -> {
                groupNotation.getChildren().clear();
                groupNotation.getChildren().addAll(newChildren);
                return null;
            }));

            return Optional.of(compoundCommand);
        }

        // Reached when the owner is not found or is not a group node.
        return Optional.empty();
    }
}
