/*
 * Routes each action of one class to a typed executeAction. The class is taken from the subclass's
 * type argument, getHandledActionTypes reports it, and execute casts the action before passing it
 * to the subclass.
 */
package cn.com.norromex.artstudio.charon.glsp.server.actions;

import cn.com.norromex.artstudio.charon.glsp.server.internal.util.GenericsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * An action handler for one action type A, taken from the type argument of the subclass.
 */
public abstract class AbstractActionHandler<A extends Action> implements ActionHandler {

	protected final Class<A> actionType;

	public AbstractActionHandler() {
		this.actionType = GenericsUtil.getActualTypeArgument(getClass(), Action.class);
	}

	@Override
	public List<Class<? extends Action>> getHandledActionTypes() {
		List<Class<? extends Action>> types = new ArrayList<>();
		types.add(actionType);
		return types;
	}

	@Override
	public List<Action> execute(final Action action) {
		// An action of any other class gets an empty response list rather than a
		// ClassCastException from the cast.
		return actionType.isInstance(action) ? executeAction(actionType.cast(action)) : none();
	}

	protected abstract List<Action> executeAction(A actualAction);
}
