/*
 * A model element that also names a decoration type and holds one placement object, both read and
 * written reflectively through GraphPackage.Literals.
 */
package cn.com.norromex.artstudio.charon.glsp.graph;

/**
 * A decoration drawn on an edge end or on a shape.
 */
public interface GDecoration extends GModelElement {
    default String getDecorationType() {
        return (String) eGet(GraphPackage.Literals.GDECORATION__DECORATION_TYPE);
    }

    default void setDecorationType(String value) {
        eSet(GraphPackage.Literals.GDECORATION__DECORATION_TYPE, value);
    }

    /**
     * Returns the base placement type; check for GEdgeDecorationPlacement or
     * GShapeDecorationPlacement before reading the edge-end position or the shape alignment and
     * gaps.
     */
    default GDecorationPlacement getDecorationPlacement() {
        return (GDecorationPlacement) eGet(GraphPackage.Literals.GDECORATION__DECORATION_PLACEMENT);
    }

    default void setDecorationPlacement(GDecorationPlacement value) {
        eSet(GraphPackage.Literals.GDECORATION__DECORATION_PLACEMENT, value);
    }
}
