/*
 * Holds the data of a container change: one element id, a target container id, an optional
 * location and string args, plus lists of element ids, locations and args for several elements.
 * The class only stores values; each setter replaces its field with the given object, without
 * copying.
 */
package cn.com.norromex.artstudio.charon.glsp.server.operations;

import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Moves an element into another container. Consecutive moves into one container are merged into
 * one operation that lists all elements, locations and args (elementIds, locations, argsList).
 */
public class ChangeContainerOperation extends Operation {

	public static final String KIND = "changeContainer";

	private String elementId;
	private String targetContainerId;
	/**
	 * May be null; getLocation wraps it in an Optional.
	 */
	private GPoint location;
	/**
	 * args, elementIds, locations and argsList all start empty, so their getters return null only
	 * after a setter was given null.
	 */
	private Map<String, String> args = new HashMap<>();
	/**
	 * Nothing here ties the lengths of elementIds, locations and argsList together; each setter
	 * replaces one list on its own.
	 */
	private List<String> elementIds = new ArrayList<>();
	private List<GPoint> locations = new ArrayList<>();
	private List<Map<String, String>> argsList = new ArrayList<>();

	public ChangeContainerOperation() {
		super(KIND);
	}

	public ChangeContainerOperation(final String elementId, final String targetContainerId, final GPoint location) {
		// Chains to the no-argument constructor, which passes the kind to Operation; the
		// collection fields keep their empty defaults.
		this();
		this.elementId = elementId;
		this.targetContainerId = targetContainerId;
		this.location = location;
	}

	public String getElementId() {
		return elementId;
	}

	public void setElementId(final String elementId) {
		this.elementId = elementId;
	}

	public String getTargetContainerId() {
		return targetContainerId;
	}

	public void setTargetContainerId(final String targetContainerId) {
		this.targetContainerId = targetContainerId;
	}

	/**
	 * Empty when no location was set, for example when the three-argument constructor was given
	 * null.
	 */
	public Optional<GPoint> getLocation() {
		return Optional.ofNullable(location);
	}

	public void setLocation(final GPoint location) {
		this.location = location;
	}

	public Map<String, String> getArgs() {
		return args;
	}

	public void setArgs(final Map<String, String> args) {
		this.args = args;
	}

	public List<String> getElementIds() {
		return elementIds;
	}

	public void setElementIds(final List<String> elementIds) {
		this.elementIds = elementIds;
	}

	public List<GPoint> getLocations() {
		return locations;
	}

	public void setLocations(final List<GPoint> locations) {
		this.locations = locations;
	}

	public List<Map<String, String>> getArgsList() {
		return argsList;
	}

	public void setArgsList(final List<Map<String, String>> argsList) {
		this.argsList = argsList;
	}
}
