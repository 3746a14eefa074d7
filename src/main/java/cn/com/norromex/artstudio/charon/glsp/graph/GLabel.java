/*
 * A shape element that carries text, an edge placement, an alignment point and a multi-line flag.
 */
package cn.com.norromex.artstudio.charon.glsp.graph;

/**
 * A text label.
 */
public interface GLabel extends GShapeElement, GEdgeLayoutable, GAlignable {
    default String getText() {
        return (String) eGet(GraphPackage.Literals.GLABEL__TEXT);
    }

    default void setText(String value) {
        eSet(GraphPackage.Literals.GLABEL__TEXT, value);
    }

    /**
     * The Boolean from eGet is unboxed, so it must not be null; note the setter is named
     * setIsMultiLine.
     */
    default boolean isMultiLine() {
        return (Boolean) eGet(GraphPackage.Literals.GLABEL__IS_MULTI_LINE);
    }

    default void setIsMultiLine(boolean value) {
        eSet(GraphPackage.Literals.GLABEL__IS_MULTI_LINE, value);
    }
}
