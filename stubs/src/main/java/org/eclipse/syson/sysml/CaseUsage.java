/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

/**
 * Getters here are default methods that read each feature through eGet, whereas SysON's generated
 * implementation classes supply them.
 */
public interface CaseUsage extends CalculationUsage {
    default RequirementUsage getObjectiveRequirement() {
        return (RequirementUsage) eGet(SysmlPackage.Literals.CASE_USAGE__OBJECTIVE_REQUIREMENT);
    }

    default Usage getSubjectParameter() {
        return (Usage) eGet(SysmlPackage.Literals.CASE_USAGE__SUBJECT_PARAMETER);
    }

    @SuppressWarnings("unchecked")
    default EList<PartUsage> getActorParameter() {
        return (EList<PartUsage>) eGet(SysmlPackage.Literals.CASE_USAGE__ACTOR_PARAMETER);
    }

    default CaseDefinition getCaseDefinition() {
        return (CaseDefinition) eGet(SysmlPackage.Literals.CASE_USAGE__CASE_DEFINITION);
    }
}
