/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface FeatureChaining extends Relationship {
    default Feature getChainingFeature() {
        return (Feature) eGet(SysmlPackage.Literals.FEATURE_CHAINING__CHAINING_FEATURE);
    }

    default void setChainingFeature(Feature value) {
        eSet(SysmlPackage.Literals.FEATURE_CHAINING__CHAINING_FEATURE, value);
    }

    default Feature getFeatureChained() {
        return (Feature) eGet(SysmlPackage.Literals.FEATURE_CHAINING__FEATURE_CHAINED);
    }
}
