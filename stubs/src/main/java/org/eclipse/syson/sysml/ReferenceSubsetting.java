/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface ReferenceSubsetting extends Subsetting {
    default Feature getReferencedFeature() {
        return (Feature) eGet(SysmlPackage.Literals.REFERENCE_SUBSETTING__REFERENCED_FEATURE);
    }

    default void setReferencedFeature(Feature value) {
        eSet(SysmlPackage.Literals.REFERENCE_SUBSETTING__REFERENCED_FEATURE, value);
    }

    default Feature getReferencingFeature() {
        return (Feature) eGet(SysmlPackage.Literals.REFERENCE_SUBSETTING__REFERENCING_FEATURE);
    }
}
