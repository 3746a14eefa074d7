/*
 * An x and y pair of doubles stored reflectively, used for positions, routing points and label
 * alignment.
 */
package cn.com.norromex.artstudio.charon.glsp.graph;

import org.eclipse.emf.ecore.EObject;

/**
 * A point.
 */
public interface GPoint extends EObject {
    /**
     * Unboxes the stored Double; a null value would throw NullPointerException, and getY shares
     * this rule.
     */
    default double getX() {
        return (Double) eGet(GraphPackage.Literals.GPOINT__X);
    }

    default void setX(double value) {
        eSet(GraphPackage.Literals.GPOINT__X, value);
    }

    default double getY() {
        return (Double) eGet(GraphPackage.Literals.GPOINT__Y);
    }

    default void setY(double value) {
        eSet(GraphPackage.Literals.GPOINT__Y, value);
    }
}
