package cn.com.norromex.artstudio.charon.glsp.server.operations;

import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerEdgeCreationAction;
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerElementCreationAction;
import cn.com.norromex.artstudio.charon.glsp.server.actions.TriggerNodeCreationAction;

import java.util.List;
import java.util.stream.Collectors;

/**
 * A handler that creates elements of the element types it lists; its trigger actions start the
 * matching creation tools on the client.
 */
public interface CreateOperationHandler<O extends CreateOperation> extends OperationHandler<O> {

	List<String> getHandledElementTypeIds();

	default List<TriggerElementCreationAction> getTriggerActions() {
		boolean node = CreateNodeOperation.class.isAssignableFrom(getHandledOperationType());
		return getHandledElementTypeIds().stream()
				.map(id -> node ? (TriggerElementCreationAction) new TriggerNodeCreationAction(id)
						: new TriggerEdgeCreationAction(id))
				.collect(Collectors.toList());
	}
}
