/*
 * Places a decoration on a shape by horizontal and vertical alignment strings and two gap doubles,
 * on top of the optional scales inherited from GDecorationPlacement. Unlike those scales, the gaps
 * use primitive double, so they cannot report an unset value.
 */
package cn.com.norromex.artstudio.charon.glsp.graph;

/**
 * Placement of a decoration on a shape, by alignment and gaps.
 */
public interface GShapeDecorationPlacement extends GDecorationPlacement {
    default String getHAlign() {
        return (String) eGet(GraphPackage.Literals.GSHAPE_DECORATION_PLACEMENT__H_ALIGN);
    }

    default void setHAlign(String value) {
        eSet(GraphPackage.Literals.GSHAPE_DECORATION_PLACEMENT__H_ALIGN, value);
    }

    default String getVAlign() {
        return (String) eGet(GraphPackage.Literals.GSHAPE_DECORATION_PLACEMENT__V_ALIGN);
    }

    default void setVAlign(String value) {
        eSet(GraphPackage.Literals.GSHAPE_DECORATION_PLACEMENT__V_ALIGN, value);
    }

    /**
     * Unboxes the stored Double, so the feature must hold a value; getVGap shares this rule.
     */
    default double getHGap() {
        return (Double) eGet(GraphPackage.Literals.GSHAPE_DECORATION_PLACEMENT__H_GAP);
    }

    default void setHGap(double value) {
        eSet(GraphPackage.Literals.GSHAPE_DECORATION_PLACEMENT__H_GAP, value);
    }

    default double getVGap() {
        return (Double) eGet(GraphPackage.Literals.GSHAPE_DECORATION_PLACEMENT__V_GAP);
    }

    default void setVGap(double value) {
        eSet(GraphPackage.Literals.GSHAPE_DECORATION_PLACEMENT__V_GAP, value);
    }
}
