/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

/**
 * Every getter returns whatever reflective eGet yields for its feature, cast without checks, and
 * the setters write only the requirement ID.
 */
public interface RequirementUsage extends ConstraintUsage {
    default String getReqId() {
        return (String) eGet(SysmlPackage.Literals.REQUIREMENT_USAGE__REQ_ID);
    }

    default void setReqId(String value) {
        eSet(SysmlPackage.Literals.REQUIREMENT_USAGE__REQ_ID, value);
    }

    @SuppressWarnings("unchecked")
    default EList<String> getText() {
        return (EList<String>) eGet(SysmlPackage.Literals.REQUIREMENT_USAGE__TEXT);
    }

    default RequirementDefinition getRequirementDefinition() {
        return (RequirementDefinition) eGet(SysmlPackage.Literals.REQUIREMENT_USAGE__REQUIREMENT_DEFINITION);
    }

    default Usage getSubjectParameter() {
        return (Usage) eGet(SysmlPackage.Literals.REQUIREMENT_USAGE__SUBJECT_PARAMETER);
    }

    @SuppressWarnings("unchecked")
    default EList<ConstraintUsage> getAssumedConstraint() {
        return (EList<ConstraintUsage>) eGet(SysmlPackage.Literals.REQUIREMENT_USAGE__ASSUMED_CONSTRAINT);
    }

    @SuppressWarnings("unchecked")
    default EList<ConstraintUsage> getRequiredConstraint() {
        return (EList<ConstraintUsage>) eGet(SysmlPackage.Literals.REQUIREMENT_USAGE__REQUIRED_CONSTRAINT);
    }

    @SuppressWarnings("unchecked")
    default EList<ConcernUsage> getFramedConcern() {
        return (EList<ConcernUsage>) eGet(SysmlPackage.Literals.REQUIREMENT_USAGE__FRAMED_CONCERN);
    }
}
