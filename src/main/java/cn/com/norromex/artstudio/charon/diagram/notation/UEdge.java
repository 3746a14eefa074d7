/*
 * Links a source and a target graph element, each with a setter, and keeps an ordered list of
 * GPoint values as bend points.
 */
package cn.com.norromex.artstudio.charon.diagram.notation;

import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;

import org.eclipse.emf.common.util.EList;

public interface UEdge extends UGraphElement {

    UGraphElement getSource();

    void setSource(UGraphElement value);

    UGraphElement getTarget();

    void setTarget(UGraphElement value);

    EList<GPoint> getBendPoints();

}
