/*
 * Describes how one form field is shown and edited. A new instance holds a name, the type
 * "string", index 0 and read-only off. The component and the filter stay null until their setters
 * are called. Jackson writes the name as "title" and the extra settings under x-prefixed keys.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.eattribute;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Schema of one property in a form group: the feature name as "title", the value type, the
 * component that edits it, its position, the read-only flag and the allowed option filters.
 */
public class PropertyVO {

    /**
     * Jackson writes this field as "title", not "name".
     */
    @JsonProperty("title")
    private String name;
    /**
     * This holds unless setType replaces it.
     */
    private String type = "string";

    @JsonProperty("x-component")
    private String component;
    /**
     * Every field starts at position 0, so two fields that are never set share the same index.
     */
    @JsonProperty("x-index")
    private Integer index = 0;
    /**
     * Fields can be edited until this is set to true.
     */
    @JsonProperty("x-read-only")
    private boolean readOnly;
    /**
     * Null until set. It is written as "x-filter".
     */
    @JsonProperty("x-filter")
    private List<String> filter;

    /**
     * Only the feature's name is read. Its type and multiplicity are left to the setters.
     */
    public PropertyVO(EStructuralFeature eStructuralFeature) {
        this(eStructuralFeature.getName());
    }

    public PropertyVO(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public List<String> getFilter() {
        return filter;
    }

    public void setFilter(List<String> filter) {
        this.filter = filter;
    }
}
