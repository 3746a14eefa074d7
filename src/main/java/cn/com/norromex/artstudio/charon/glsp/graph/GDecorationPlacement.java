/*
 * Base of the edge and shape decoration placements, holding two scale factors as boxed Double so
 * that null can mark a scale that was never given; the subtypes add where the decoration sits.
 */
package cn.com.norromex.artstudio.charon.glsp.graph;

import org.eclipse.emf.ecore.EObject;

/**
 * Where a decoration is placed; the scales are unset unless given.
 */
public interface GDecorationPlacement extends EObject {
    default Double getScaleX() {
        return (Double) eGet(GraphPackage.Literals.GDECORATION_PLACEMENT__SCALE_X);
    }

    default void setScaleX(Double value) {
        eSet(GraphPackage.Literals.GDECORATION_PLACEMENT__SCALE_X, value);
    }

    default Double getScaleY() {
        return (Double) eGet(GraphPackage.Literals.GDECORATION_PLACEMENT__SCALE_Y);
    }

    default void setScaleY(Double value) {
        eSet(GraphPackage.Literals.GDECORATION_PLACEMENT__SCALE_Y, value);
    }
}
