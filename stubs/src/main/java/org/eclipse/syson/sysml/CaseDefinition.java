/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface CaseDefinition extends CalculationDefinition {
    default RequirementUsage getObjectiveRequirement() {
        return (RequirementUsage) eGet(SysmlPackage.Literals.CASE_DEFINITION__OBJECTIVE_REQUIREMENT);
    }

    default Usage getSubjectParameter() {
        return (Usage) eGet(SysmlPackage.Literals.CASE_DEFINITION__SUBJECT_PARAMETER);
    }

    @SuppressWarnings("unchecked")
    default EList<PartUsage> getActorParameter() {
        return (EList<PartUsage>) eGet(SysmlPackage.Literals.CASE_DEFINITION__ACTOR_PARAMETER);
    }
}
