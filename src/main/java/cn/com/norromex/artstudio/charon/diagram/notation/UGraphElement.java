/*
 * Adds a visible flag, a string-keyed alignment map and a list of referenced views to a
 * containable element.
 */
package cn.com.norromex.artstudio.charon.diagram.notation;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;

public interface UGraphElement extends UContainable {

    boolean isVisible();

    void setVisible(boolean value);

    EMap<String, Object> getAlignment();

    EList<UView> getReferenceView();

}
