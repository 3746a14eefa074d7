/*
 * A label that also stores an icon string, accessed reflectively through the icon feature of
 * GraphextPackage, so an unset icon reads as null.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.ext;

import cn.com.norromex.artstudio.charon.glsp.graph.GLabel;

/**
 * A label with an icon.
 */
public interface GLabelExtension extends GLabel {
    default String getIcon() {
        return (String) eGet(GraphextPackage.Literals.GLABEL_EXTENSION__ICON);
    }

    default void setIcon(String value) {
        eSet(GraphextPackage.Literals.GLABEL_EXTENSION__ICON, value);
    }
}
