/*
 * Handles RequestCreatingNodeAction by passing it straight to PropertyCreateService and returning
 * the actions that service produces, so this handler holds no node-creation logic or state of its
 * own.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.handler;

import cn.com.norromex.artstudio.charon.glsp.server.actions.AbstractActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.plugin.extension.diagram.service.PropertyCreateService;
import cn.com.norromex.artstudio.charon.plugin.properties.context.actions.RequestCreatingNodeAction;

import com.google.inject.Inject;

import java.util.List;

public class RequestCreatingNodeActionHandler extends AbstractActionHandler<RequestCreatingNodeAction> {

    /**
     * Filled by Guice field injection, so the handler must be built through the injector; created
     * with plain new, this stays null.
     */
    @Inject
    private PropertyCreateService propertyCreateService;

    @Override
    protected List<Action> executeAction(RequestCreatingNodeAction actualAction) {
        return propertyCreateService.executeAction(actualAction);
    }

}
