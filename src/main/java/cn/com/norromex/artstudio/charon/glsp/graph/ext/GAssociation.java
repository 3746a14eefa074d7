/*
 * Adds source and target association ends to an edge, with every accessor going through reflective
 * eGet and eSet on the features named in GraphextPackage.Literals.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.ext;

import cn.com.norromex.artstudio.charon.glsp.graph.GEdge;

/**
 * An association edge with its two ends.
 */
public interface GAssociation extends GEdge {
    default GAssociationEnd getSourceEnd() {
        // The ends are containment references, so setting one moves that end under this
        // association.
        return (GAssociationEnd) eGet(GraphextPackage.Literals.GASSOCIATION__SOURCE_END);
    }

    default void setSourceEnd(GAssociationEnd value) {
        eSet(GraphextPackage.Literals.GASSOCIATION__SOURCE_END, value);
    }

    default GAssociationEnd getTargetEnd() {
        return (GAssociationEnd) eGet(GraphextPackage.Literals.GASSOCIATION__TARGET_END);
    }

    default void setTargetEnd(GAssociationEnd value) {
        eSet(GraphextPackage.Literals.GASSOCIATION__TARGET_END, value);
    }
}
