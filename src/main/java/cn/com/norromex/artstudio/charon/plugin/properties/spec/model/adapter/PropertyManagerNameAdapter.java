/*
 * JAXB adapter that strips a leading "Model:" from manager names when reading XML. Null or
 * unprefixed names pass through, and writing returns values unchanged.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.spec.model.adapter;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

public class PropertyManagerNameAdapter extends XmlAdapter<String, String> {
  @Override
  public String unmarshal(String v) {
    if (v != null && v.startsWith("Model:")) {
      return v.substring("Model:".length());
    }
    return v; // 原样返回
  }

  @Override
  public String marshal(String v) {
    return v;
  }
}
