/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface TransitionFeatureMembership extends FeatureMembership {
    default TransitionFeatureKind getKind() {
        return (TransitionFeatureKind) eGet(SysmlPackage.Literals.TRANSITION_FEATURE_MEMBERSHIP__KIND);
    }

    default void setKind(TransitionFeatureKind value) {
        eSet(SysmlPackage.Literals.TRANSITION_FEATURE_MEMBERSHIP__KIND, value);
    }

    default Step getTransitionFeature() {
        return (Step) eGet(SysmlPackage.Literals.TRANSITION_FEATURE_MEMBERSHIP__TRANSITION_FEATURE);
    }
}
