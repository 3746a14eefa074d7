/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface FeatureInverting extends Relationship {
    default Feature getFeatureInverted() {
        return (Feature) eGet(SysmlPackage.Literals.FEATURE_INVERTING__FEATURE_INVERTED);
    }

    default void setFeatureInverted(Feature value) {
        eSet(SysmlPackage.Literals.FEATURE_INVERTING__FEATURE_INVERTED, value);
    }

    default Feature getInvertingFeature() {
        return (Feature) eGet(SysmlPackage.Literals.FEATURE_INVERTING__INVERTING_FEATURE);
    }

    default void setInvertingFeature(Feature value) {
        eSet(SysmlPackage.Literals.FEATURE_INVERTING__INVERTING_FEATURE, value);
    }
}
