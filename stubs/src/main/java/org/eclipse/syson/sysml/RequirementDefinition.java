/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

/**
 * ID, text, subject and constraint values come only from reflective eGet on the implementing
 * object, with unchecked casts for the lists.
 */
public interface RequirementDefinition extends ConstraintDefinition {
    default String getReqId() {
        return (String) eGet(SysmlPackage.Literals.REQUIREMENT_DEFINITION__REQ_ID);
    }

    default void setReqId(String value) {
        eSet(SysmlPackage.Literals.REQUIREMENT_DEFINITION__REQ_ID, value);
    }

    @SuppressWarnings("unchecked")
    default EList<String> getText() {
        return (EList<String>) eGet(SysmlPackage.Literals.REQUIREMENT_DEFINITION__TEXT);
    }

    default Usage getSubjectParameter() {
        return (Usage) eGet(SysmlPackage.Literals.REQUIREMENT_DEFINITION__SUBJECT_PARAMETER);
    }

    @SuppressWarnings("unchecked")
    default EList<ConstraintUsage> getAssumedConstraint() {
        return (EList<ConstraintUsage>) eGet(SysmlPackage.Literals.REQUIREMENT_DEFINITION__ASSUMED_CONSTRAINT);
    }

    @SuppressWarnings("unchecked")
    default EList<ConstraintUsage> getRequiredConstraint() {
        return (EList<ConstraintUsage>) eGet(SysmlPackage.Literals.REQUIREMENT_DEFINITION__REQUIRED_CONSTRAINT);
    }
}
