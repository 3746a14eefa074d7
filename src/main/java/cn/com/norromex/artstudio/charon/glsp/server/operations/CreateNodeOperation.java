/*
 * Describes a node to create under the kind createNode. The element type and args come from
 * CreateOperation; this class adds an optional location and a container id. Each shorter
 * constructor calls the four-argument one with a new empty args map, so args are never shared and
 * never null.
 */
package cn.com.norromex.artstudio.charon.glsp.server.operations;

import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Creates a node in a container, optionally at a location.
 */
public class CreateNodeOperation extends CreateOperation {

	public static final String KIND = "createNode";

	private GPoint location;
	private String containerId;

	public CreateNodeOperation() {
		super(KIND);
	}

	public CreateNodeOperation(final String elementTypeId) {
		// No location and no container: both stay null.
		this(elementTypeId, (GPoint) null, null, new HashMap<>());
	}

	public CreateNodeOperation(final String elementTypeId, final String containerId) {
		// Container only, so getLocation will be empty.
		this(elementTypeId, null, containerId, new HashMap<>());
	}

	public CreateNodeOperation(final String elementTypeId, final GPoint location, final String containerId) {
		this(elementTypeId, location, containerId, new HashMap<>());
	}

	public CreateNodeOperation(final String elementTypeId, final GPoint location, final String containerId,
			final Map<String, ?> args) {
		super(KIND, elementTypeId, args);
		this.location = location;
		this.containerId = containerId;
	}

	public Optional<GPoint> getLocation() {
		// Empty when no location was given, as with the one- or two-argument constructors.
		return Optional.ofNullable(location);
	}

	public void setLocation(final GPoint location) {
		this.location = location;
	}

	public String getContainerId() {
		// May be null, as the one- and three-argument constructors allow.
		return containerId;
	}

	public void setContainerId(final String containerId) {
		this.containerId = containerId;
	}
}
