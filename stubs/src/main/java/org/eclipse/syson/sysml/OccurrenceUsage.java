/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

/**
 * In this stub every accessor, including isSet and unset, calls eGet, eSet, eIsSet or eUnset,
 * unlike SysON's EMF-generated interface, which declares them abstract.
 */
public interface OccurrenceUsage extends Usage {
    default boolean isIsIndividual() {
        return (Boolean) eGet(SysmlPackage.Literals.OCCURRENCE_USAGE__IS_INDIVIDUAL);
    }

    default boolean getIsIndividual() {
        return (Boolean) eGet(SysmlPackage.Literals.OCCURRENCE_USAGE__IS_INDIVIDUAL);
    }

    default void setIsIndividual(boolean value) {
        eSet(SysmlPackage.Literals.OCCURRENCE_USAGE__IS_INDIVIDUAL, value);
    }

    default PortionKind getPortionKind() {
        return (PortionKind) eGet(SysmlPackage.Literals.OCCURRENCE_USAGE__PORTION_KIND);
    }

    default void setPortionKind(PortionKind value) {
        eSet(SysmlPackage.Literals.OCCURRENCE_USAGE__PORTION_KIND, value);
    }

    default boolean isSetPortionKind() {
        return eIsSet(SysmlPackage.Literals.OCCURRENCE_USAGE__PORTION_KIND);
    }

    default void unsetPortionKind() {
        eUnset(SysmlPackage.Literals.OCCURRENCE_USAGE__PORTION_KIND);
    }

    @SuppressWarnings("unchecked")
    default EList<Class> getOccurrenceDefinition() {
        return (EList<Class>) eGet(SysmlPackage.Literals.OCCURRENCE_USAGE__OCCURRENCE_DEFINITION);
    }
}
