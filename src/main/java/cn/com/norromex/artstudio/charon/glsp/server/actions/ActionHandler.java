package cn.com.norromex.artstudio.charon.glsp.server.actions;

import java.util.ArrayList;
import java.util.List;

/**
 * Executes actions of the types it lists and returns the actions to dispatch in response.
 */
public interface ActionHandler {

	List<Class<? extends Action>> getHandledActionTypes();

	List<Action> execute(Action action);

	default boolean handles(final Action action) {
		return getHandledActionTypes().stream().anyMatch(type -> type.isInstance(action));
	}

	/**
	 * Handlers with a higher priority run first when several handle the same kind.
	 */
	default int getPriority() {
		return 0;
	}

	/**
	 * An empty, modifiable response list.
	 */
	default List<Action> none() {
		return new ArrayList<>();
	}
}
