/*
 * Turns a ChangeNotationPropertyOperation into one EMF compound command. For each entry whose id
 * resolves in the model index to a UArgumentable notation, the command stores the entry's font and
 * node style under "fontStyle" and "nodeStyle" in that notation's args. Ids that do not resolve
 * are skipped without a warning. The style values are captured when the command is built, but they
 * are written only when the command executes.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.change.notationproperty;

import cn.com.norromex.artstudio.charon.diagram.notation.UArgumentable;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelIndex;
import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler;
import cn.com.norromex.artstudio.charon.uml.base.command.instance.SimpleCommand;

import com.google.inject.Inject;

import java.util.List;
import java.util.Optional;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;

public class ChangeNotationPropertyOperationHandler extends BasicOperationHandler<ChangeNotationPropertyOperation> {

    @Inject
    private ModelState state;
    @Override
    public Optional<Command> createCommand(ChangeNotationPropertyOperation operation) {
        CompoundCommand compoundCommand = new CompoundCommand();
        ModelIndex modelIndex = state.getModelIndex();
        List<ChangeNotationPropertyOperation.ElementProperty> elementProperties = operation.getElementProperties();
        // The list must be non-null, because iterating null throws. An empty list produces an
        // empty compound command.
        for (ChangeNotationPropertyOperation.ElementProperty elementProperty : elementProperties) {
            String notationId = elementProperty.getElementId();
            String fontStyle = elementProperty.fontStyle;
            String nodeStyle= elementProperty.nodeStyle;

            // Resolution happens at build time, so a notation added after this call is not
            // affected by this command.
            UArgumentable notation = modelIndex.getNotation(notationId, UArgumentable.class).orElse(null);
            if (notation != null) {
                compoundCommand.append(new SimpleCommand(notation, eObject -> {
                    // Both keys are written from the same entry every time, so an entry that
                    // carries only one style still overwrites the other key with its value, which
                    // may be null.
                    notation.getArgs().put("fontStyle", fontStyle);
                    notation.getArgs().put("nodeStyle", nodeStyle);
                    return null;
                }));
            }

        }
        // Wrapped in Optional.of even when no entry resolved, so callers always receive a command.
        return Optional.of(compoundCommand);
    }
}
