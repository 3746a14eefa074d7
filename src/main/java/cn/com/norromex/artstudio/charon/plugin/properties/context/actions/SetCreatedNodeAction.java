/*
 * Reply sent to the client once an element has been created from the property view. It carries the
 * new element's id and its label, and its kind string comes from the shared KIND constant.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.context.actions;

import cn.com.norromex.artstudio.charon.glsp.server.actions.ResponseAction;

/**
 * Answer to a RequestCreatingNodeAction: the id of the element created from the property view and
 * its label.
 */
public class SetCreatedNodeAction extends ResponseAction {
    /**
     * Both constructors pass this kind to ResponseAction.
     */
    public static final String KIND = "setCreatedNodeAction";

    private String createdId;

    private String label;

    /**
     * Sets only the kind, so createdId and label stay null until their setters are called.
     */
    public SetCreatedNodeAction() {
        super(KIND);
    }

    public SetCreatedNodeAction(String createdId, String label) {
        // Chaining to this() sets the kind before the two fields are filled.
        this();
        this.createdId = createdId;
        this.label = label;
    }

    public String getCreatedId() {
        return createdId;
    }

    public void setCreatedId(String createdId) {
        this.createdId = createdId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
