/*
 * A node that carries a shape decoration placement, a vertical flag and a corner radius, each read
 * and written through eGet and eSet on the matching GraphextPackage feature.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.ext;

import cn.com.norromex.artstudio.charon.glsp.graph.GNode;
import cn.com.norromex.artstudio.charon.glsp.graph.GShapeDecorationPlacement;

/**
 * A node with a shape decoration placement, orientation and corner radius.
 */
public interface GNodeExtension extends GNode {
    default GShapeDecorationPlacement getDecorationPlacement() {
        // A non-containment reference, so the placement stays owned by whatever already holds it.
        return (GShapeDecorationPlacement) eGet(GraphextPackage.Literals.GNODE_EXTENSION__DECORATION_PLACEMENT);
    }

    default void setDecorationPlacement(GShapeDecorationPlacement value) {
        eSet(GraphextPackage.Literals.GNODE_EXTENSION__DECORATION_PLACEMENT, value);
    }

    default boolean isVertical() {
        return (Boolean) eGet(GraphextPackage.Literals.GNODE_EXTENSION__IS_VERTICAL);
    }

    default void setVertical(boolean value) {
        eSet(GraphextPackage.Literals.GNODE_EXTENSION__IS_VERTICAL, value);
    }

    default double getCornerRadius() {
        // Unboxed from the EDouble attribute, which reads 0.0 while unset.
        return (Double) eGet(GraphextPackage.Literals.GNODE_EXTENSION__CORNER_RADIUS);
    }

    default void setCornerRadius(double value) {
        eSet(GraphextPackage.Literals.GNODE_EXTENSION__CORNER_RADIUS, value);
    }
}
