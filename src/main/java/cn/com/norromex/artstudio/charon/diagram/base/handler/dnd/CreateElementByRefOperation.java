/*
 * Describes a request to create an element inside a container from a referenced element, with an
 * optional map of string arguments and an optional drop location. Every constructor delegates to
 * the four-argument one, so any value not passed stays null. The no-argument form leaves all four
 * fields null for the setters to fill.
 */
package cn.com.norromex.artstudio.charon.diagram.base.handler.dnd;

import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;
import cn.com.norromex.artstudio.charon.glsp.server.operations.Operation;

import java.util.Map;

public class CreateElementByRefOperation extends Operation {
    public static final String KIND = "createElementByRef";
    private String containerId;
    private String refElementId;
    private Map<String, String> args;
    private GPoint location;

    public CreateElementByRefOperation() {
        this(null, null, null, null);
    }

    public CreateElementByRefOperation(String containerId) {
        this(containerId, null, null, null);
    }

    /**
     * This form leaves location null even though the container and argument values are set.
     */
    public CreateElementByRefOperation(String containerId, String refElementId, Map<String, String> args) {
        this(containerId, refElementId, null, args);
    }

    /**
     * Stores the given references as they are. The args map and the location point are held by
     * reference, so later changes by the caller are visible through the getters.
     */
    public CreateElementByRefOperation(String containerId, String refElementId, GPoint location, Map<String, String> args) {
        super(KIND);
        this.containerId = containerId;
        this.refElementId = refElementId;
        this.location = location;
        this.args = args;
    }

    public void setContainerId(String containerId) {
        this.containerId = containerId;
    }

    public String getContainerId() {
        return containerId;
    }

    public void setRefElementId(String refElementId) {
        this.refElementId = refElementId;
    }

    public String getRefElementId() {
        return refElementId;
    }

    public void setArgs(Map<String, String> args) {
        this.args = args;
    }

    public Map<String, String> getArgs() {
        return args;
    }

    public void setLocation(GPoint location) {
        this.location = location;
    }

    public GPoint getLocation() {
        return location;
    }
}
