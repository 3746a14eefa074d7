/*
 * Base of the node and edge creation triggers. It holds the element type id and a mutable args
 * map, and each constructor leads to the three-argument one.
 */
package cn.com.norromex.artstudio.charon.glsp.server.actions;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the client to start a creation tool for an element type; the args travel back with the
 * create operation.
 */
public abstract class TriggerElementCreationAction extends Action {

	private String elementTypeId;
	private Map<String, Object> args;

	public TriggerElementCreationAction(final String kind) {
		// Goes through the two-argument constructor, so the type id is null and args is an empty
		// HashMap.
		this(kind, null);
	}

	public TriggerElementCreationAction(final String kind, final String elementTypeId) {
		this(kind, elementTypeId, new HashMap<>());
	}

	@SuppressWarnings("unchecked")
	public TriggerElementCreationAction(final String kind, final String elementTypeId, final Map<String, ?> args) {
		super(kind);
		this.elementTypeId = elementTypeId;
		// A null map becomes an empty HashMap. Any other map is stored as given under an unchecked
		// cast, so the caller and this action share the same map.
		this.args = args == null ? new HashMap<>() : (Map<String, Object>) args;
	}

	public String getElementTypeId() {
		return elementTypeId;
	}

	public void setElementTypeId(final String elementTypeId) {
		this.elementTypeId = elementTypeId;
	}

	public Map<String, Object> getArgs() {
		return args;
	}

	public void setArgs(final Map<String, Object> args) {
		this.args = args;
	}
}
