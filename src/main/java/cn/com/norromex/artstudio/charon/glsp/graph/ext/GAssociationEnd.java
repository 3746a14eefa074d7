/*
 * An association end that stores a navigable flag and an aggregation string, both read and written
 * reflectively through its package features.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.ext;

import org.eclipse.emf.ecore.EObject;

/**
 * One end of an association.
 */
public interface GAssociationEnd extends EObject {
    default boolean isNavigable() {
        // The unboxing cast relies on the EBoolean attribute giving a non-null value even when it
        // is unset.
        return (Boolean) eGet(GraphextPackage.Literals.GASSOCIATION_END__IS_NAVIGABLE);
    }

    default void setNavigable(boolean value) {
        eSet(GraphextPackage.Literals.GASSOCIATION_END__IS_NAVIGABLE, value);
    }

    default String getAggregation() {
        return (String) eGet(GraphextPackage.Literals.GASSOCIATION_END__AGGREGATION);
    }

    default void setAggregation(String value) {
        eSet(GraphextPackage.Literals.GASSOCIATION_END__AGGREGATION, value);
    }
}
