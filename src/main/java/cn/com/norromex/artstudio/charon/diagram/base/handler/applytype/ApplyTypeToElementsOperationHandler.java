/*
 * Turns an apply-type operation into one compound command: for each listed diagram element id it
 * resolves the semantic element behind that notation and the model of the requested type id. It
 * then appends a FeaturedChangeCommand that gets the element through a supplier, with the feature
 * name "type" and that type as the new value.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.applytype;

import cn.com.norromex.artstudio.charon.glsp.server.model.ModelState;
import cn.com.norromex.artstudio.charon.glsp.server.operations.BasicOperationHandler;
import cn.com.norromex.artstudio.charon.uml.base.command.instance.feature.FeaturedChangeCommand;

import com.google.inject.Inject;

import java.util.Optional;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.ecore.EObject;

public class ApplyTypeToElementsOperationHandler extends BasicOperationHandler<ApplyTypeToElementsOperation> {

    @Inject
    private ModelState state;

    @Override
    public Optional<Command> createCommand(final ApplyTypeToElementsOperation operation) {
        CompoundCommand compoundCommand = new CompoundCommand();
        for (String elementId : operation.getElementIds()) {
            // Both lookups call Optional.get(), so an element id or type id with no indexed model
            // throws NoSuchElementException rather than being skipped.
            EObject semanticElement = state.getModelIndex().getModelByNotation(elementId).get();
            EObject newType = state.getModelIndex().getModel(operation.getTypeId()).get();
            Command typeChangeCommand = new FeaturedChangeCommand(() -> semanticElement, "type", newType);
            compoundCommand.append(typeChangeCommand);
        }

        // An empty id list still returns a present, empty compound command.
        return Optional.of(compoundCommand);
    }
}
