/*
 * Holds an element id and a gModelType string, each read and written through its own getter and
 * setter.
 */
package cn.com.norromex.artstudio.charon.diagram.notation;

import org.eclipse.emf.ecore.EObject;

public interface SemanticReference extends EObject {

    String getElementId();

    void setElementId(String value);

    String getGModelType();

    void setGModelType(String value);
}
