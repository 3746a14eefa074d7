/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

/**
 * Accessors go through reflective eGet and eSet; only the two flags have setters, and each flag is
 * readable in is and get forms.
 */
public interface FeatureValue extends OwningMembership {
    default boolean isIsDefault() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE_VALUE__IS_DEFAULT);
    }

    default boolean getIsDefault() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE_VALUE__IS_DEFAULT);
    }

    default void setIsDefault(boolean value) {
        eSet(SysmlPackage.Literals.FEATURE_VALUE__IS_DEFAULT, value);
    }

    default boolean isIsInitial() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE_VALUE__IS_INITIAL);
    }

    default boolean getIsInitial() {
        return (Boolean) eGet(SysmlPackage.Literals.FEATURE_VALUE__IS_INITIAL);
    }

    default void setIsInitial(boolean value) {
        eSet(SysmlPackage.Literals.FEATURE_VALUE__IS_INITIAL, value);
    }

    default Feature getFeatureWithValue() {
        return (Feature) eGet(SysmlPackage.Literals.FEATURE_VALUE__FEATURE_WITH_VALUE);
    }

    default Expression getValue() {
        return (Expression) eGet(SysmlPackage.Literals.FEATURE_VALUE__VALUE);
    }
}
