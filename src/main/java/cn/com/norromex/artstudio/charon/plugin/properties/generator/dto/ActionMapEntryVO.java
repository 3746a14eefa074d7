/*
 * A label and value option entry that also carries an Action, serialized under "new-action", so an
 * option such as a delete item can start a server operation.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.dto;

import cn.com.norromex.artstudio.charon.glsp.server.actions.Action;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ActionMapEntryVO extends MapEntryVO<String> {

    @JsonProperty("new-action")
    private Action action;

    public ActionMapEntryVO(String label, String value, Action action) {
        super(label, value);
        this.action = action;
    }

    /**
     * Copies the label and value of an existing entry and attaches the given action.
     */
    public ActionMapEntryVO(MapEntryVO<String> mapEntryVO, Action action) {
        super(mapEntryVO.getLabel(), mapEntryVO.getValue());
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }
}
