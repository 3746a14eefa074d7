/*
 * Holds one property entry of a manager as JAXB binds it: the element class it applies to, a
 * property ID passed through PropertyIDAdapter, a group, a description ID and a nested value. The
 * value's XMI attribute also serves as the filter key. The index is never read from XML;
 * PropertySpec assigns it while building its lookup map.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.spec.model;

import cn.com.norromex.artstudio.charon.plugin.properties.spec.model.adapter.PropertyIDAdapter;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlTransient;
import jakarta.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

@XmlAccessorType(XmlAccessType.FIELD)
public class PropertyElement {

    @XmlAttribute(name = "elementClass")
    private String elementClass;

    @XmlElement(name = "propertyID")
    @XmlJavaTypeAdapter(PropertyIDAdapter.class)
    private String propertyID;

    @XmlElement(name = "propertyGroup")
    private String propertyGroup;

    @XmlElement(name = "propertyDescriptionID")
    private String propertyDescriptionID;

    @XmlElement(name = "value")
    private ValueSpec value;

    /**
     * Stays -1 until PropertySpec.buildPropSpecMap sets it to the element's position in its
     * manager's list. Positions are counted after elements with a null propertyID are dropped, so
     * with IDs [a, null, b], b gets index 1.
     */
    @XmlTransient
    private int index = -1;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getElementClass() {
        return elementClass;
    }

    public void setElementClass(String elementClass) {
        this.elementClass = elementClass;
    }

    public String getPropertyID() {
        return propertyID;
    }

    public void setPropertyID(String propertyID) {
        this.propertyID = propertyID;
    }

    public String getPropertyGroup() {
        return propertyGroup;
    }

    public void setPropertyGroup(String propertyGroup) {
        this.propertyGroup = propertyGroup;
    }

    public String getPropertyDescriptionID() {
        return propertyDescriptionID;
    }

    public void setPropertyDescriptionID(String propertyDescriptionID) {
        this.propertyDescriptionID = propertyDescriptionID;
    }

    public ValueSpec getValue() {
        return value;
    }

    public void setValue(ValueSpec value) {
        this.value = value;
    }

    /**
     * 返回用于过滤的值，即 value 的 xmiValue。
     */
    public String getFilterValue() {
        // Requires a value child; an element parsed without one makes this call throw
        // NullPointerException.
        return value.getXmiValue();
    }
}
