/*
 * Places an element along an edge with a side string and two doubles, position and offset, all
 * stored reflectively; GNode and GLabel reach it through GEdgeLayoutable.
 */
package cn.com.norromex.artstudio.charon.glsp.graph;

import org.eclipse.emf.ecore.EObject;

/**
 * Where an element sits along an edge.
 */
public interface GEdgePlacement extends EObject {
    default String getSide() {
        return (String) eGet(GraphPackage.Literals.GEDGE_PLACEMENT__SIDE);
    }

    default void setSide(String value) {
        eSet(GraphPackage.Literals.GEDGE_PLACEMENT__SIDE, value);
    }

    /**
     * Unboxes the stored Double, so the feature must hold a value; the offset getter shares this
     * rule.
     */
    default double getPosition() {
        return (Double) eGet(GraphPackage.Literals.GEDGE_PLACEMENT__POSITION);
    }

    default void setPosition(double value) {
        eSet(GraphPackage.Literals.GEDGE_PLACEMENT__POSITION, value);
    }

    default double getOffset() {
        return (Double) eGet(GraphPackage.Literals.GEDGE_PLACEMENT__OFFSET);
    }

    default void setOffset(double value) {
        eSet(GraphPackage.Literals.GEDGE_PLACEMENT__OFFSET, value);
    }
}
