/*
 * Adapts the generic context actions lookup to palette items: an implementation supplies only
 * getItems, and the defaults report the fixed context id and forward the editor context's
 * arguments to getItems.
 */
package cn.com.norromex.artstudio.charon.glsp.server.features.toolpalette;

import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider;
import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;

import java.util.List;
import java.util.Map;

/**
 * Supplies the entries of the tool palette (context id "tool-palette").
 */
public interface ToolPaletteItemProvider extends ContextActionsProvider {

	String KEY = "tool-palette";

	List<PaletteItem> getItems(Map<String, String> args);

	@Override
	default String getContextId() {
		return KEY;
	}

	@Override
	default List<? extends LabeledAction> getActions(final EditorContext editorContext) {
		// The items serve directly as the actions list, which works because PaletteItem extends
		// LabeledAction.
		return getItems(editorContext.getArgs());
	}
}
