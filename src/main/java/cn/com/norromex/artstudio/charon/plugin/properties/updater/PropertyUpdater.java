/*
 * Splits labels of the form "id*name" on the asterisk into an element ID part and a property name
 * part.
 */
package cn.com.norromex.artstudio.charon.plugin.properties.updater;

public class PropertyUpdater {

  public PropertyUpdater() {}

  public String getSplitLabelId(String labelId) {
    String[] parts = labelId.split("\\*");
    String splitLabelId = labelId;
    // Only an exact two-part split counts, e.g. "x*p" gives "x"; otherwise the whole label is
    // returned.
    if (parts.length == 2) {
      splitLabelId = parts[0];
    }
    return splitLabelId;
  }

  public String getPropertyName(String labelId) {
    String[] parts = labelId.split("\\*");
    String propertyName = "";
    // Any other part count yields an empty name.
    if (parts.length == 2) {
      propertyName = parts[1];
    }
    return propertyName;
  }
}
