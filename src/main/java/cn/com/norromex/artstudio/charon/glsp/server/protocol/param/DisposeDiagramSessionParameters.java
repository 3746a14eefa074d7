/*
 * Holds the parameters for disposing a diagram session: a client session id plus a map of extra
 * string arguments, each readable and replaceable through getters and setters.
 */
package cn.com.norromex.artstudio.charon.glsp.server.protocol.param;

import java.util.HashMap;
import java.util.Map;

public class DisposeDiagramSessionParameters {

    private String clientSessionId;

    private Map<String, String> args;

    /**
     * Starts args as an empty HashMap, so getArgs returns a map rather than null when no arguments
     * were given.
     */
    public DisposeDiagramSessionParameters() {
        this.args = new HashMap<>();
    }

    public DisposeDiagramSessionParameters(String clientSessionId) {
        this();
        this.clientSessionId = clientSessionId;
    }

    /**
     * Chains through the one-argument constructor, then replaces the default empty map with the
     * given reference.
     */
    public DisposeDiagramSessionParameters(String diagramSessionId, Map<String, String> args) {
        this(diagramSessionId);
        this.args = args;
    }

    public String getClientSessionId() {
        return clientSessionId;
    }

    public void setClientSessionId(String clientSessionId) {
        this.clientSessionId = clientSessionId;
    }

    public Map<String, String> getArgs() {
        return args;
    }

    public void setArgs(Map<String, String> args) {
        this.args = args;
    }

    @Override
    public String toString() {
        return "DisposeDiagramSessionParameters [diagramSessionId=" + clientSessionId + ", args=" + args + "]";
    }

}
