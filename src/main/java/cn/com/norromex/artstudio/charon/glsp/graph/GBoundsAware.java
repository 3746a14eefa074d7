/*
 * Gives an element a position point and a size object, each stored reflectively under its own
 * reference in GraphPackage.Literals; GShapeElement and GGraph mix it in.
 */
package cn.com.norromex.artstudio.charon.glsp.graph;

import org.eclipse.emf.ecore.EObject;

/**
 * An element with a position and a size.
 */
public interface GBoundsAware extends EObject {
    default GPoint getPosition() {
        return (GPoint) eGet(GraphPackage.Literals.GBOUNDS_AWARE__POSITION);
    }

    default void setPosition(GPoint value) {
        eSet(GraphPackage.Literals.GBOUNDS_AWARE__POSITION, value);
    }

    default GDimension getSize() {
        return (GDimension) eGet(GraphPackage.Literals.GBOUNDS_AWARE__SIZE);
    }

    default void setSize(GDimension value) {
        eSet(GraphPackage.Literals.GBOUNDS_AWARE__SIZE, value);
    }
}
