/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface Redefinition extends Subsetting {
    default Feature getRedefinedFeature() {
        return (Feature) eGet(SysmlPackage.Literals.REDEFINITION__REDEFINED_FEATURE);
    }

    default void setRedefinedFeature(Feature value) {
        eSet(SysmlPackage.Literals.REDEFINITION__REDEFINED_FEATURE, value);
    }

    default Feature getRedefiningFeature() {
        return (Feature) eGet(SysmlPackage.Literals.REDEFINITION__REDEFINING_FEATURE);
    }

    default void setRedefiningFeature(Feature value) {
        eSet(SysmlPackage.Literals.REDEFINITION__REDEFINING_FEATURE, value);
    }
}
