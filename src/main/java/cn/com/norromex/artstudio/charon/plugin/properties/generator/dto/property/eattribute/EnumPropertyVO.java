/*
 * A property schema shown with the "Select" component, whose options are label and value entries
 * serialized under "enum". It can be built from a model feature or from a plain name.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.property.eattribute;

import cn.com.norromex.artstudio.charon.plugin.properties.generator.dto.MapEntryVO;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import org.eclipse.emf.ecore.EStructuralFeature;

public class EnumPropertyVO<T> extends PropertyVO {

    /**
     * Stays null until setEnumItems is called, and the list is stored as given.
     */
    @JsonProperty("enum")
    List<MapEntryVO<T>> enumItems;

    public EnumPropertyVO(EStructuralFeature eStructuralFeature) {
        super(eStructuralFeature);
        setComponent("Select");
    }

    public EnumPropertyVO(String name) {
        super(name);
        setComponent("Select");
    }

    public List<MapEntryVO<T>> getEnumItems() {
        return enumItems;
    }

    public void setEnumItems(List<MapEntryVO<T>> enumItems) {
        this.enumItems = enumItems;
    }
}
