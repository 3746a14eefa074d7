/*
 * Carries one string read from the value attribute in the XMI namespace; PropertyElement returns
 * it as its filter value.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.spec.model;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAttribute;

@XmlAccessorType(XmlAccessType.FIELD)
public class ValueSpec {

    @XmlAttribute(name = "value", namespace = "http://www.omg.org/XMI")
    private String xmiValue;

    public String getXmiValue() {
        return xmiValue;
    }

    public void setXmiValue(String xmiValue) {
        this.xmiValue = xmiValue;
    }
}
