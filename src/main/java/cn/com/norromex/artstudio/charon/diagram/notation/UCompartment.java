/*
 * A kind of node that adds a child-type string and a fixed label string.
 */
package cn.com.norromex.artstudio.charon.diagram.notation;

public interface UCompartment extends UNode {

    String getChildType();

    void setChildType(String value);

    String getFixedLabel();

    void setFixedLabel(String value);
}
