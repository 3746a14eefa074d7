package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * Select list from which the client picks several items; the picked "value"s come back as an
 * array under the list's name in the "requiredAdds" argument.
 */
public class MultiSelectListVO implements BaseSelectListVO {

  private final String name;

  @JsonProperty("enum")
  private List<Map<String, String>> enumItems = List.of();

  public MultiSelectListVO(String name) {
    this.name = name;
  }

  @JsonProperty("type")
  public String getType() {
    return "array";
  }

  @JsonProperty("x-component")
  public String getComponent() {
    return "Select";
  }

  @JsonProperty("x-component-props")
  public Map<String, String> getComponentProps() {
    return Map.of("mode", "multiple");
  }

  @Override
  public void setEnumItems(List<Map<String, String>> items) {
    this.enumItems = items;
  }

  @Override
  public List<Map<String, String>> getEnumItems() {
    return enumItems;
  }

  @JsonIgnore
  @Override
  public String getName() {
    return name;
  }
}
