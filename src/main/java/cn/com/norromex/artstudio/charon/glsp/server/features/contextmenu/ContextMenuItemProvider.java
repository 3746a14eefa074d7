/*
 * Adapts the generic context actions lookup to context menus. A provider registered under
 * "context-menu" turns the editor context into the selected element ids, a mouse position and the
 * args, so an implementer only writes getItems and the menu entries it returns serve as the
 * context's actions.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.contextmenu;

import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory;
import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider;
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;

import java.util.List;
import java.util.Map;

/**
 * Supplies the context menu (context id "context-menu") for the selected elements at a position.
 */
public interface ContextMenuItemProvider extends ContextActionsProvider {

	String KEY = "context-menu";

	List<MenuItem> getItems(List<String> selectedElementIds, GPoint position, Map<String, String> args);

	@Override
	default String getContextId() {
		return KEY;
	}

	@Override
	default List<? extends LabeledAction> getActions(final EditorContext editorContext) {
		// With no recorded mouse position, the items are built for a freshly created GPoint.
		GPoint position = editorContext.getLastMousePosition()
				.orElseGet(() -> GraphFactory.eINSTANCE.createGPoint());
		return getItems(editorContext.getSelectedElementIds(), position, editorContext.getArgs());
	}
}
