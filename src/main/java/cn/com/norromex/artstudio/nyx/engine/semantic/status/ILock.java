/*
 * Status lock exposing its element, element id and a release action.
 */
package cn.com.norromex.artstudio.nyx.engine.semantic.status;

import org.eclipse.uml2.uml.NamedElement;

public interface ILock {

    NamedElement getElement();
    String getElementId();
    void action();
}
