/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface FeatureMembership extends OwningMembership {
    default Feature getOwnedMemberFeature() {
        return (Feature) eGet(SysmlPackage.Literals.FEATURE_MEMBERSHIP__OWNED_MEMBER_FEATURE);
    }

    default Type getOwningType() {
        return (Type) eGet(SysmlPackage.Literals.FEATURE_MEMBERSHIP__OWNING_TYPE);
    }
}
