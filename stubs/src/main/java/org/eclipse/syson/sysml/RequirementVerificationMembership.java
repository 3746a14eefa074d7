/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface RequirementVerificationMembership extends RequirementConstraintMembership {
    default RequirementUsage getOwnedRequirement() {
        return (RequirementUsage) eGet(SysmlPackage.Literals.REQUIREMENT_VERIFICATION_MEMBERSHIP__OWNED_REQUIREMENT);
    }

    default RequirementUsage getVerifiedRequirement() {
        return (RequirementUsage) eGet(SysmlPackage.Literals.REQUIREMENT_VERIFICATION_MEMBERSHIP__VERIFIED_REQUIREMENT);
    }
}
