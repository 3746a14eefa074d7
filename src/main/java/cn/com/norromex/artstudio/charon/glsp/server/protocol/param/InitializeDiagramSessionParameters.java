/*
 * Holds the parameters for opening a diagram session: the client session id, the action kinds the
 * client handles, extra string arguments and a websocket session id. The diagram type, diagram id,
 * project id and session id are not stored. Each is derived on every call from the client session
 * id through IdHelperKt.
 */
package cn.com.norromex.artstudio.charon.glsp.server.protocol.param;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InitializeDiagramSessionParameters {

    private String clientSessionId;

    private List<String> clientActionKinds;

    private String websocketSessionId;

    private Map<String, String> args;

    /**
     * Sets both collections to empty defaults, so an object built without them returns empty
     * collections rather than null.
     */
    public InitializeDiagramSessionParameters() {
        this.clientActionKinds = new ArrayList<>();
        this.args = new HashMap<>();
    }

    /**
     * Runs the no-argument constructor first, then overwrites the default list with the given
     * reference. The args map keeps its empty default, and websocketSessionId stays null.
     */
    public InitializeDiagramSessionParameters(String clientSessionId, List<String> clientActionKinds) {
        this();
        this.clientSessionId = clientSessionId;
        this.clientActionKinds = clientActionKinds;
    }

    public InitializeDiagramSessionParameters(
        String clientSessionId,
        List<String> clientActionKinds,
        Map<String, String> args
    ) {
        this(clientSessionId, clientActionKinds);
        this.args = args;
    }

    public List<String> getClientActionKinds() {
        return clientActionKinds;
    }

    public void setClientActionKinds(List<String> clientActionKinds) {
        this.clientActionKinds = clientActionKinds;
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

    /**
     * Computed on each call rather than cached, so after setClientSessionId it reflects the new
     * id. The same holds for the three derived getters below.
     */
    public String getDiagramType() {
        return IdHelperKt.getDiagramType(this.clientSessionId);
    }

    public String getDiagramId() {
        return IdHelperKt.getDiagramId(this.clientSessionId);
    }

    public String getProjectId() {
        return IdHelperKt.getProjectId(this.clientSessionId);
    }

    public String getSessionId() {
        return IdHelperKt.getSessionId(this.clientSessionId);
    }

    /**
     * No constructor sets this field, so it stays null until this setter is called.
     */
    public void setWebsocketSessionId(String websocketSessionId) {
        this.websocketSessionId = websocketSessionId;
    }

    public String getWebsocketSessionId() {
        return this.websocketSessionId;
    }

    @Override
    public String toString() {
        return "InitializeDiagramSessionParameters{" +
            "clientSessionId='" + clientSessionId + '\'' +
            ", clientActionKinds=" + clientActionKinds +
            ", args=" + args +
            '}';
    }

}
