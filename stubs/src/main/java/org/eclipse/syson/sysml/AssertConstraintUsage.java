/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface AssertConstraintUsage extends ConstraintUsage, Invariant {
    default ConstraintUsage getAssertedConstraint() {
        return (ConstraintUsage) eGet(SysmlPackage.Literals.ASSERT_CONSTRAINT_USAGE__ASSERTED_CONSTRAINT);
    }

    default void setAssertedConstraint(ConstraintUsage value) {
        eSet(SysmlPackage.Literals.ASSERT_CONSTRAINT_USAGE__ASSERTED_CONSTRAINT, value);
    }
}
