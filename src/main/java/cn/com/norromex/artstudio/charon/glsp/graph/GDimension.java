/*
 * A width and height pair stored reflectively; GBoundsAware uses it as an element's size.
 */
package cn.com.norromex.artstudio.charon.glsp.graph;

import org.eclipse.emf.ecore.EObject;

/**
 * A width and height.
 */
public interface GDimension extends EObject {
    /**
     * Unboxes the stored Double, so a null value would throw NullPointerException; getHeight
     * shares this rule.
     */
    default double getWidth() {
        return (Double) eGet(GraphPackage.Literals.GDIMENSION__WIDTH);
    }

    default void setWidth(double value) {
        eSet(GraphPackage.Literals.GDIMENSION__WIDTH, value);
    }

    default double getHeight() {
        return (Double) eGet(GraphPackage.Literals.GDIMENSION__HEIGHT);
    }

    default void setHeight(double value) {
        eSet(GraphPackage.Literals.GDIMENSION__HEIGHT, value);
    }
}
