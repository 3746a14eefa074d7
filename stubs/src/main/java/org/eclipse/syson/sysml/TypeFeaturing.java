/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface TypeFeaturing extends Relationship {
    default Feature getFeatureOfType() {
        return (Feature) eGet(SysmlPackage.Literals.TYPE_FEATURING__FEATURE_OF_TYPE);
    }

    default void setFeatureOfType(Feature value) {
        eSet(SysmlPackage.Literals.TYPE_FEATURING__FEATURE_OF_TYPE, value);
    }

    default Type getFeaturingType() {
        return (Type) eGet(SysmlPackage.Literals.TYPE_FEATURING__FEATURING_TYPE);
    }

    default void setFeaturingType(Type value) {
        eSet(SysmlPackage.Literals.TYPE_FEATURING__FEATURING_TYPE, value);
    }
}
