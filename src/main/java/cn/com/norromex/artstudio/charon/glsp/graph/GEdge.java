/*
 * An edge keeps each end twice, as an element reference and as a string id, each under its own
 * feature, plus a list of routing points and a router kind string. Every accessor goes through
 * eGet or eSet with a GraphPackage.Literals constant. The setters shown each write exactly one
 * feature, so keeping an end's reference and id in step is up to the caller; AbstractGEdgeBuilder
 * sets both together.
 */
package cn.com.norromex.artstudio.charon.glsp.graph;

import org.eclipse.emf.common.util.EList;

/**
 * An edge between two elements, identified to the client by sourceId and targetId.
 */
public interface GEdge extends GModelElement {
    /**
     * No setter: the list eGet returns is the edge's own feature list, so callers change the route
     * by adding to or clearing it.
     */
    @SuppressWarnings("unchecked")
    default EList<GPoint> getRoutingPoints() {
        return (EList<GPoint>) eGet(GraphPackage.Literals.GEDGE__ROUTING_POINTS);
    }

    default String getSourceId() {
        return (String) eGet(GraphPackage.Literals.GEDGE__SOURCE_ID);
    }

    default void setSourceId(String value) {
        eSet(GraphPackage.Literals.GEDGE__SOURCE_ID, value);
    }

    default String getTargetId() {
        return (String) eGet(GraphPackage.Literals.GEDGE__TARGET_ID);
    }

    default void setTargetId(String value) {
        eSet(GraphPackage.Literals.GEDGE__TARGET_ID, value);
    }

    default GModelElement getSource() {
        return (GModelElement) eGet(GraphPackage.Literals.GEDGE__SOURCE);
    }

    default void setSource(GModelElement value) {
        eSet(GraphPackage.Literals.GEDGE__SOURCE, value);
    }

    default GModelElement getTarget() {
        return (GModelElement) eGet(GraphPackage.Literals.GEDGE__TARGET);
    }

    default void setTarget(GModelElement value) {
        eSet(GraphPackage.Literals.GEDGE__TARGET, value);
    }

    default String getRouterKind() {
        return (String) eGet(GraphPackage.Literals.GEDGE__ROUTER_KIND);
    }

    default void setRouterKind(String value) {
        eSet(GraphPackage.Literals.GEDGE__ROUTER_KIND, value);
    }
}
