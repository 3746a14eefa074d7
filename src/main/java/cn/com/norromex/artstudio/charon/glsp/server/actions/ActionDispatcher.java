package cn.com.norromex.artstudio.charon.glsp.server.actions;

import cn.com.norromex.artstudio.charon.glsp.server.disposable.IDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Dispatches actions of one diagram session to their handlers, or to the client when the client
 * handles them.
 */
public interface ActionDispatcher extends IDisposable {

	/**
	 * Queues the action; the future completes once its handlers have run.
	 */
	CompletableFuture<Void> dispatch(Action action);

	default List<CompletableFuture<Void>> dispatchAll(final List<? extends Action> actions) {
		List<CompletableFuture<Void>> results = new ArrayList<>();
		for (Action action : actions) {
			results.add(dispatch(action));
		}
		return results;
	}

	/**
	 * Dispatches the actions once the next model update has been sent to the client.
	 */
	void dispatchAfterNextUpdate(Action... actions);

	/**
	 * Runs the handlers of the action at once, on the calling thread, and dispatches their
	 * responses.
	 */
	List<CompletableFuture<Void>> runAction(Action action);
}
