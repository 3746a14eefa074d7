/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface FeatureTyping extends Specialization {
    default Type getType() {
        return (Type) eGet(SysmlPackage.Literals.FEATURE_TYPING__TYPE);
    }

    default void setType(Type value) {
        eSet(SysmlPackage.Literals.FEATURE_TYPING__TYPE, value);
    }

    default Feature getTypedFeature() {
        return (Feature) eGet(SysmlPackage.Literals.FEATURE_TYPING__TYPED_FEATURE);
    }

    default void setTypedFeature(Feature value) {
        eSet(SysmlPackage.Literals.FEATURE_TYPING__TYPED_FEATURE, value);
    }
}
