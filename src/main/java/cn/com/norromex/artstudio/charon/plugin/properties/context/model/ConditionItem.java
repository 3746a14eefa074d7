package cn.com.norromex.artstudio.charon.plugin.properties.context.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * One include or exclude rule: a field name and its accepted values. subtree is true unless the
 * three-argument constructor or the setter says otherwise.
 */
public class ConditionItem {
    @JsonProperty("field")
    private String field;
    @JsonProperty("value")
    private List<String> value = new ArrayList<>();
    @JsonProperty("subtree")
    private boolean subtree = true;

    public ConditionItem() {
    }

    /**
     * <p>Constructor for ConditionItem.</p>
     *
     * @param field a {@link java.lang.String} object
     * @param value a {@link java.util.List} object
     * @param subtree a boolean
     */
    public ConditionItem(String field, List<String> value, boolean subtree) {
        this.field = field;
        // Keeps the caller's list by reference, so later changes to that list show up here.
        this.value = value;
        this.subtree = subtree;
    }

    /**
     * <p>Constructor for ConditionItem.</p>
     *
     * @param field a {@link java.lang.String} object
     * @param value a {@link java.util.List} object
     */
    public ConditionItem(String field, List<String> value) {
        // Defaults subtree to true.
        this(field, value, true);
    }

    /**
     * <p>Getter for the field <code>field</code>.</p>
     *
     * @return a {@link java.lang.String} object
     */
    public String getField() {
        return field;
    }

    /**
     * <p>Setter for the field <code>field</code>.</p>
     *
     * @param field a {@link java.lang.String} object
     */
    public void setField(String field) {
        this.field = field;
    }

    /**
     * <p>Getter for the field <code>value</code>.</p>
     *
     * @return a {@link java.util.List} object
     */
    public List<String> getValue() {
        return value;
    }

    /**
     * <p>Setter for the field <code>value</code>.</p>
     *
     * @param value a {@link java.util.List} object
     */
    public void setValue(List<String> value) {
        this.value = value;
    }

    /**
     * <p>isSubtree.</p>
     *
     * @return a boolean
     */
    public boolean isSubtree() {
        return subtree;
    }

    /**
     * <p>Setter for the field <code>subtree</code>.</p>
     *
     * @param subtree a boolean
     */
    public void setSubtree(boolean subtree) {
        this.subtree = subtree;
    }
}
