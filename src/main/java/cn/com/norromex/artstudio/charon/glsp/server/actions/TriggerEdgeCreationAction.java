/*
 * Adds an optional ghost element to the shared creation trigger. Each constructor reaches the base
 * class with the kind "triggerEdgeCreation", and an unset ghost comes back as an empty Optional.
 */
package cn.com.norromex.artstudio.charon.glsp.server.actions;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Starts the client's edge creation tool; an optional ghost element shows the edge while drawing
 * it.
 */
public class TriggerEdgeCreationAction extends TriggerElementCreationAction {

	public static final String KIND = "triggerEdgeCreation";

	private GhostElement ghostElement;

	/**
	 * The base leaves the element type id null and args as an empty map here.
	 */
	public TriggerEdgeCreationAction() {
		super(KIND);
	}

	public TriggerEdgeCreationAction(final String elementTypeId) {
		// Passes an empty mutable map, so args can still be filled after construction.
		this(elementTypeId, new HashMap<>());
	}

	public TriggerEdgeCreationAction(final String elementTypeId, final Map<String, ?> args) {
		super(KIND, elementTypeId, args);
	}

	public TriggerEdgeCreationAction(final String elementTypeId, final Map<String, ?> args,
			final GhostElement ghostElement) {
		this(elementTypeId, args);
		this.ghostElement = ghostElement;
	}

	public Optional<GhostElement> getGhostElement() {
		return Optional.ofNullable(ghostElement);
	}

	public void setGhostElement(final GhostElement ghostElement) {
		this.ghostElement = ghostElement;
	}
}
