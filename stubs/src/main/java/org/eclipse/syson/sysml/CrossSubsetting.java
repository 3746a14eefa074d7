/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface CrossSubsetting extends Subsetting {
    default Feature getCrossedFeature() {
        return (Feature) eGet(SysmlPackage.Literals.CROSS_SUBSETTING__CROSSED_FEATURE);
    }

    default void setCrossedFeature(Feature value) {
        eSet(SysmlPackage.Literals.CROSS_SUBSETTING__CROSSED_FEATURE, value);
    }

    default Feature getCrossingFeature() {
        return (Feature) eGet(SysmlPackage.Literals.CROSS_SUBSETTING__CROSSING_FEATURE);
    }
}
