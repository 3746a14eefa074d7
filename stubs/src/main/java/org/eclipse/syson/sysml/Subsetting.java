/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface Subsetting extends Specialization {
    default Feature getSubsettedFeature() {
        return (Feature) eGet(SysmlPackage.Literals.SUBSETTING__SUBSETTED_FEATURE);
    }

    default void setSubsettedFeature(Feature value) {
        eSet(SysmlPackage.Literals.SUBSETTING__SUBSETTED_FEATURE, value);
    }

    default Feature getSubsettingFeature() {
        return (Feature) eGet(SysmlPackage.Literals.SUBSETTING__SUBSETTING_FEATURE);
    }

    default void setSubsettingFeature(Feature value) {
        eSet(SysmlPackage.Literals.SUBSETTING__SUBSETTING_FEATURE, value);
    }
}
