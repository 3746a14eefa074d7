/*
 * Builds a tree of elements: each one has a list of children, a settable owner of the same type
 * and a list of GDecoration values.
 */
package cn.com.norromex.artstudio.charon.diagram.notation;

import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration;

import org.eclipse.emf.common.util.EList;

public interface UContainable extends UTypeElement {

    EList<UContainable> getChildren();

    UContainable getOwner();

    void setOwner(UContainable value);

    EList<GDecoration> getDecoration();

}
