/*
 * Contract for a named list of selectable enum items, each a string map, embedded in a schema.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.handler.instance.requiredadds;

import java.util.List;
import java.util.Map;

public interface BaseSelectListVO {

  void setEnumItems(List<Map<String, String>> items);

  List<Map<String, String>> getEnumItems();

  String getName();
}
