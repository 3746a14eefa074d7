package cn.com.norromex.artstudio.charon.glsp.server.features.contextactions;

import cn.com.norromex.artstudio.charon.glsp.server.features.directediting.LabeledAction;
import cn.com.norromex.artstudio.charon.glsp.server.types.EditorContext;

import java.util.List;

/**
 * Supplies the actions of one context (its context id) for an editor context.
 */
public interface ContextActionsProvider {

	String getContextId();

	List<? extends LabeledAction> getActions(EditorContext editorContext);
}
