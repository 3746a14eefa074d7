package cn.com.norromex.artstudio.charon.glsp.server.features.commandpalette;

import cn.com.norromex.artstudio.charon.glsp.server.features.contextactions.ContextActionsProvider;

/**
 * Supplies the actions of the command palette (context id "command-palette").
 */
public interface CommandPaletteActionProvider extends ContextActionsProvider {

	String KEY = "command-palette";

	@Override
	default String getContextId() {
		return KEY;
	}
}
