/*
 * Adds an optional ghost element and a trigger id to the shared creation trigger. Each constructor
 * reaches the base class with the kind "triggerNodeCreation", and a constructor sets either the
 * ghost or the trigger id, never both.
 */
package cn.com.norromex.artstudio.charon.glsp.server.actions;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Starts the client's node creation tool; an optional ghost element shows the node while placing
 * it, an optional trigger id names the tool.
 */
public class TriggerNodeCreationAction extends TriggerElementCreationAction {

	public static final String KIND = "triggerNodeCreation";

	private GhostElement ghostElement;
	private String triggerId;

	public TriggerNodeCreationAction() {
		super(KIND);
	}

	public TriggerNodeCreationAction(final String elementTypeId) {
		this(elementTypeId, new HashMap<>());
	}

	public TriggerNodeCreationAction(final String elementTypeId, final Map<String, ?> args) {
		super(KIND, elementTypeId, args);
	}

	public TriggerNodeCreationAction(final String elementTypeId, final Map<String, ?> args,
			final GhostElement ghostElement) {
		this(elementTypeId, args);
		this.ghostElement = ghostElement;
	}

	/**
	 * Sets only the trigger id, so the ghost element stays null and getGhostElement returns empty.
	 */
	public TriggerNodeCreationAction(final String elementTypeId, final Map<String, ?> args, final String triggerId) {
		this(elementTypeId, args);
		this.triggerId = triggerId;
	}

	public Optional<GhostElement> getGhostElement() {
		return Optional.ofNullable(ghostElement);
	}

	public void setGhostElement(final GhostElement ghostElement) {
		this.ghostElement = ghostElement;
	}

	/**
	 * Returns null when no constructor or setter has set it. It is not wrapped in an Optional the
	 * way the ghost element is.
	 */
	public String getTriggerId() {
		return triggerId;
	}

	public void setTriggerId(final String triggerId) {
		this.triggerId = triggerId;
	}
}
