/*
 * Answers a type hints request with one SetTypeHintsAction holding the shape and edge hints read
 * from the injected diagram configuration; the request carries no data and is not read.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.typehints;

import cn.com.norromex.artstudio.charon.glsp.server.actions.AbstractActionHandler;
import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.glsp.server.diagram.DiagramConfiguration;

import com.google.inject.Inject;

import java.util.List;

/**
 * Answers with the type hints of the diagram configuration.
 */
public class RequestTypeHintsActionHandler extends AbstractActionHandler<RequestTypeHintsAction> {

	@Inject
	protected DiagramConfiguration diagramConfiguration;

	@Override
	protected List<Action> executeAction(final RequestTypeHintsAction action) {
		// The lists are passed on as the configuration returns them, and SetTypeHintsAction stores
		// them without copying.
		return List.of(new SetTypeHintsAction(diagramConfiguration.getShapeTypeHints(),
				diagramConfiguration.getEdgeTypeHints()));
	}
}
