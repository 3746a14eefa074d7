/*
 * Holds a project id and string arguments for closing a project session, with a toString that
 * prints both.
 */
package cn.com.norromex.artstudio.charon.glsp.server.protocol.param;

import java.util.HashMap;
import java.util.Map;

/**
 * The project id and string arguments of a request to close a project session.
 */
public class DisposeProjectSessionParameters {

    private String projectId;

    private Map<String, String> args;

    public DisposeProjectSessionParameters() {
        // Every constructor runs this one first, so args starts as an empty map rather than null.
        this.args = new HashMap<>();
    }

    public DisposeProjectSessionParameters(String projectId) {
        this();
        this.projectId = projectId;
    }

    public DisposeProjectSessionParameters(String projectId, Map<String, String> args) {
        this(projectId);
        // Replaces the default map with the caller's map, which may itself be null.
        this.args = args;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public Map<String, String> getArgs() {
        return args;
    }

    public void setArgs(Map<String, String> args) {
        this.args = args;
    }

    @Override
    public String toString() {
        // Prints the map through its own toString, so every argument value appears in the text.
        return "DisposeProjectSessionParameters [projectId=" + projectId + ", args=" + args + "]";
    }
}
