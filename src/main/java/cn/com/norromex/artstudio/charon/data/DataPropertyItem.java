/*
 * Declares a named property whose value may be any Java object.
 */
package cn.com.norromex.artstudio.charon.data;

public interface DataPropertyItem extends AbstractDataItem {
    String getName();
    void setName(String name);
    Object getValue();
    void setValue(Object value);
}
