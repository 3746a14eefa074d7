/*
 * Binds one property manager from the spec XML, with its name passed through
 * PropertyManagerNameAdapter and its nested mdElement entries bound as PropertyElements. During
 * initialize, PropertySpec filters these elements, may rename or remove whole managers, and
 * indexes the rest.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.spec.model;

import cn.com.norromex.artstudio.charon.plugin.properties.spec.model.adapter.PropertyManagerNameAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
public class PropertyManager {

    @XmlAttribute(name = "elementClass")
    private String elementClass;

    @XmlElement(name = "name")
    @XmlJavaTypeAdapter(PropertyManagerNameAdapter.class)
    private String name;

    @XmlElement(name = "propertyManagerID")
    private String propertyManagerID;

    /**
     * After PropertySpec.initialize, this list is replaced by an unmodifiable one from
     * Stream.toList, so adding to or removing from it afterwards throws
     * UnsupportedOperationException.
     */
    @XmlElement(name = "mdElement")
    private List<PropertyElement> propertyElements;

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

    public String getPropertyManagerID() {
        return propertyManagerID;
    }

    public void setPropertyManagerID(String propertyManagerID) {
        this.propertyManagerID = propertyManagerID;
    }

    public List<PropertyElement> getPropertyElements() {
        // Created lazily and stored, so callers never see null even when the XML had no mdElement
        // children, and changes to the returned list persist.
        if (propertyElements == null) {
            propertyElements = new ArrayList<>();
        }
        return propertyElements;
    }

    public void setPropertyElements(List<PropertyElement> propertyElements) {
        this.propertyElements = propertyElements;
    }
}
