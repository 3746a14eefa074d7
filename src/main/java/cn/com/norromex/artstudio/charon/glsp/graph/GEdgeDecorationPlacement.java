package cn.com.norromex.artstudio.charon.glsp.graph;

/**
 * Placement of a decoration at an edge end ("source" or "target").
 */
public interface GEdgeDecorationPlacement extends GDecorationPlacement {
    default String getDecorationPosition() {
        return (String) eGet(GraphPackage.Literals.GEDGE_DECORATION_PLACEMENT__DECORATION_POSITION);
    }

    default void setDecorationPosition(String value) {
        eSet(GraphPackage.Literals.GEDGE_DECORATION_PLACEMENT__DECORATION_POSITION, value);
    }
}
