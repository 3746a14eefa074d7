/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

/**
 * Kind and constraint values are read and written only through reflective eGet and eSet on the
 * implementing object.
 */
public interface RequirementConstraintMembership extends FeatureMembership {
    default RequirementConstraintKind getKind() {
        return (RequirementConstraintKind) eGet(SysmlPackage.Literals.REQUIREMENT_CONSTRAINT_MEMBERSHIP__KIND);
    }

    default void setKind(RequirementConstraintKind value) {
        eSet(SysmlPackage.Literals.REQUIREMENT_CONSTRAINT_MEMBERSHIP__KIND, value);
    }

    default ConstraintUsage getOwnedConstraint() {
        return (ConstraintUsage) eGet(SysmlPackage.Literals.REQUIREMENT_CONSTRAINT_MEMBERSHIP__OWNED_CONSTRAINT);
    }

    default void setOwnedConstraint(ConstraintUsage value) {
        eSet(SysmlPackage.Literals.REQUIREMENT_CONSTRAINT_MEMBERSHIP__OWNED_CONSTRAINT, value);
    }

    default ConstraintUsage getReferencedConstraint() {
        return (ConstraintUsage) eGet(SysmlPackage.Literals.REQUIREMENT_CONSTRAINT_MEMBERSHIP__REFERENCED_CONSTRAINT);
    }

    default void setReferencedConstraint(ConstraintUsage value) {
        eSet(SysmlPackage.Literals.REQUIREMENT_CONSTRAINT_MEMBERSHIP__REFERENCED_CONSTRAINT, value);
    }
}
