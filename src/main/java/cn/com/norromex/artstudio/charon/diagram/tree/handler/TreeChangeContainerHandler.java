/*
 * Builds an EMF command that moves a tree element under a new owner. Both ids are resolved through
 * the model index from the shared state, and the move itself is delegated to the inherited
 * owner-change helper. A missing id raises an error, while an unresolved element or an unchanged
 * owner yields no command.
 */
package cn.com.norromex.artstudio.charon.diagram.tree.handler;

import cn.com.norromex.artstudio.charon.diagram.base.handler.change.ChangeContainerOperationExtension;
import cn.com.norromex.artstudio.charon.diagram.base.handler.change.ChangeContainerOperationHandler;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.types.GLSPServerException;

import java.util.Optional;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;

public class TreeChangeContainerHandler extends ChangeContainerOperationHandler {

    @Override
    public Optional<Command> createCommand(final ChangeContainerOperationExtension operation) throws GLSPServerException {
        ModelIndex modelIndex = state.getModelIndex();

        // Null ids are reported as errors rather than treated as a no-op.
        if (operation.getElementId() == null) {
            throw new GLSPServerException("Element ID is null");
        }

        if (operation.getTargetContainerId() == null) {
            throw new GLSPServerException("Target container ID is null");
        }

        // 获取需要改变OWNER的节点
        EObject semantic = (EObject) modelIndex.getModel(operation.getElementId()).orElse(null);

        // An element id that resolves to nothing gives an empty result instead of an error.
        if (semantic == null) {
            return Optional.empty();
        }

        // 新的OWNER
        EObject target = (EObject) modelIndex.getModel(operation.getTargetContainerId()).orElse(null);

        // An unresolved target, or one that already contains the element, yields an empty result,
        // so no command runs for a move that changes nothing.
        if ((target == null) || (semantic.eContainer() == target)) {
            return Optional.empty();
        }

        CompoundCommand command = new CompoundCommand();
        command.append(ownerChangeHelper.changeOwner(semantic, target, state, idGenerator));
        // The compound command is a fresh non-null object, so the result is always present here.
        return Optional.ofNullable(command);
    }
}
