/*
 * Binds the outer mdElement of the spec XML. Its nested mdElement children become the
 * PropertyManager list that PropertySpec cleans and indexes, and it also carries an element class,
 * a name and a default value.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.spec.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class RootElement {

    @XmlAttribute(name = "elementClass")
    private String elementClass;

    @XmlElement(name = "name")
    private String name;

    @XmlElement(name = "default")
    private ValueSpec defaultValue;

    @XmlElement(name = "mdElement")
    private List<PropertyManager> propertyManagers;

    public String getElementClass() {
        return elementClass;
    }

    public void setElementClass(String elementClass) {
        this.elementClass = elementClass;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ValueSpec getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(ValueSpec defaultValue) {
        this.defaultValue = defaultValue;
    }

    public List<PropertyManager> getPropertyManagers() {
        // Creation is lazy but stored, so PropertySpec's in-place removal of managers changes this
        // element, and callers never get null.
        if (propertyManagers == null) {
            propertyManagers = new ArrayList<>();
        }
        return propertyManagers;
    }

    public void setPropertyManagers(List<PropertyManager> propertyManagers) {
        this.propertyManagers = propertyManagers;
    }
}
