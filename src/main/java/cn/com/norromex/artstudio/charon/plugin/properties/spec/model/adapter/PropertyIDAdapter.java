/*
 * JAXB adapter that, when reading XML, strips a fixed prefix from property IDs and writes values
 * back unchanged.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.spec.model.adapter;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class PropertyIDAdapter extends XmlAdapter<String, String> {
  @Override
  public String unmarshal(String v) {
    if (v != null && v.startsWith("QPROP:Element:")) {
      return v.substring("QPROP:Element:".length());
    }
    // Null or unprefixed input unmarshals to null.
    return null;
  }

  @Override
  public String marshal(String v) {
    return v;
  }
}
