/*
 * Describes a titled group of property schemas in the form's JSON. It defaults to type "void", the
 * "GroupWrapper" decorator and index 0. The property schemas are serialized under "properties".
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.group;

import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.eattribute.PropertyVO;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

public class GroupVO {

    @JsonProperty("title")
    private String name;
    private String type = "void";

    /**
     * Serialized as "x-index"; it stays 0 until setIndex is called.
     */
    @JsonProperty("x-index")
    private Integer index = 0;
    @JsonProperty("x-decorator")
    private String decorator = "GroupWrapper";

    /**
     * The map is stored as given, not copied, so later changes to it show in the group.
     */
    @JsonProperty("properties")
    private Map<String, PropertyVO> propertiesSchema;

    public GroupVO(String name, Map<String, PropertyVO> propertiesSchema) {
        this.name = name;
        this.propertiesSchema = propertiesSchema;
    }

    public Map<String, PropertyVO> getPropertiesSchema() {
        return propertiesSchema;
    }

    public void setPropertiesSchema(Map<String, PropertyVO> propertiesSchema) {
        this.propertiesSchema = propertiesSchema;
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

    public String getDecorator() {
        return decorator;
    }

    public void setDecorator(String decorator) {
        this.decorator = decorator;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }
}
