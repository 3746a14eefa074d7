/*
 * Collects, for each diagram type, the action kinds the server handles, keyed by diagram type.
 */
package cn.com.norromex.artstudio.charon.glsp.server.protocol.param;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class InitializeDiagramResult {

    private Map<String, Collection<String>> serverActions;

    public InitializeDiagramResult() {
        this.serverActions = new HashMap<>();
    }

    public InitializeDiagramResult(Map<String, Collection<String>> serverActions) {
        this.serverActions = serverActions;
    }

    /**
     * Merges the given kinds into that type's entry and creates a HashSet the first time a type is
     * seen, so repeated calls accumulate. For example, adding [a, b] and then [b, c] to a new type
     * leaves {a, b, c}.
     */
    public void addServerActions(String diagramType, Collection<String> actionKinds) {
        Collection<String> value = this.serverActions.computeIfAbsent(diagramType, key -> new HashSet<>());
        value.addAll(actionKinds);
    }

    public Map<String, Collection<String>> getServerActions() {
        return serverActions;
    }

    public void setServerActions(Map<String, Collection<String>> serverActions) {
        this.serverActions = serverActions;
    }

    @Override
    public String toString() {
        return "InitializeProjectResult [serverActions=" + serverActions + "]";
    }



}
