package cn.com.norromex.artstudio.charon.plugin.properties.context.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Payload sent to the client as "condition". The settable-tree provider sends it only when both
 * lists are non-empty, and otherwise sends a built tree.
 */
public class ModelTreeCondition {
    @JsonProperty("include")
    private List<ConditionItem> include = new ArrayList<>();
    @JsonProperty("exclude")
    private List<ConditionItem> exclude = new ArrayList<>();

    /**
     * <p>addInclude.</p>
     *
     * @param field a {@link java.lang.String} object
     * @param value a {@link java.util.List} object
     */
    public void addInclude(String field, List<String> value) {
        // Include rules always get subtree true. No overload sets it.
        this.include.add(new ConditionItem(field, value));
    }

    /**
     * <p>addExclude.</p>
     *
     * @param field a {@link java.lang.String} object
     * @param value a {@link java.util.List} object
     */
    public void addExclude(String field, List<String> value) {
        // Same as the three-argument overload with subtree true.
        this.exclude.add(new ConditionItem(field, value, true));
    }

    /**
     * <p>addExclude.</p>
     *
     * @param field a {@link java.lang.String} object
     * @param value a {@link java.util.List} object
     * @param subtree a boolean
     */
    public void addExclude(String field, List<String> value, boolean subtree) {
        this.exclude.add(new ConditionItem(field, value, subtree));
    }

    /**
     * <p>Getter for the field <code>include</code>.</p>
     *
     * @return a {@link java.util.List} object
     */
    public List<ConditionItem> getInclude() {
        return include;
    }

    /**
     * <p>Setter for the field <code>include</code>.</p>
     *
     * @param include a {@link java.util.List} object
     */
    public void setInclude(List<ConditionItem> include) {
        // Setters accept null. hasValidCondition treats a null list like an empty one.
        this.include = include;
    }

    /**
     * <p>Getter for the field <code>exclude</code>.</p>
     *
     * @return a {@link java.util.List} object
     */
    public List<ConditionItem> getExclude() {
        return exclude;
    }

    /**
     * <p>Setter for the field <code>exclude</code>.</p>
     *
     * @param exclude a {@link java.util.List} object
     */
    public void setExclude(List<ConditionItem> exclude) {
        this.exclude = exclude;
    }
}
