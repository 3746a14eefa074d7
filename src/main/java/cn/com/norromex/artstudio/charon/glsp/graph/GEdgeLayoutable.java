package cn.com.norromex.artstudio.charon.glsp.graph;

import org.eclipse.emf.ecore.EObject;

/**
 * An element that can be placed along an edge.
 */
public interface GEdgeLayoutable extends EObject {
    default GEdgePlacement getEdgePlacement() {
        return (GEdgePlacement) eGet(GraphPackage.Literals.GEDGE_LAYOUTABLE__EDGE_PLACEMENT);
    }

    default void setEdgePlacement(GEdgePlacement value) {
        eSet(GraphPackage.Literals.GEDGE_LAYOUTABLE__EDGE_PLACEMENT, value);
    }
}
