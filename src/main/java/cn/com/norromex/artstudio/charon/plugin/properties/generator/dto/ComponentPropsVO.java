/*
 * Holds the component settings of a property schema: a type, a mode and at most one request
 * action. The action map's entries are written by Jackson into the enclosing JSON object.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.dto;

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;
import cn.com.norromex.artstudio.charon.plugin.properties.context.actions.RequestCreatingNodeAction;
import cn.com.norromex.artstudio.charon.plugin.properties.context.actions.RequestPropertySettableTree;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class ComponentPropsVO {

    // request action
    Map<String, Action> actionMap;

    // component type and mode
    @JsonProperty("type")
    private String typeFieldName;
    @JsonProperty("mode")
    private String modeFieldName;

    @JsonAnyGetter
    // serialize actionMap to the root level
    public Map<String, Action> getActionMap() {
        return actionMap;
    }

    /**
     * A creating-node request is stored under "new-action" and a settable-tree request under
     * "options-action". Each call replaces the map with an immutable one-entry map, and any other
     * action leaves the map unchanged.
     */
    public void setRequestAction(Action action) {
        if (action instanceof RequestCreatingNodeAction) {
            actionMap = Map.of("new-action", action);
        } else if (action instanceof RequestPropertySettableTree) {
            actionMap = Map.of("options-action", action);
        }
    }

    public void setTypeFieldName(String typeFieldName) {
        this.typeFieldName = typeFieldName;
    }

    public void setModeFieldName(String modeFieldName) {
        this.modeFieldName = modeFieldName;
    }
}
