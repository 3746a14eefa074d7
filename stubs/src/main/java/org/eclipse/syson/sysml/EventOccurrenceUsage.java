/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface EventOccurrenceUsage extends OccurrenceUsage {
    default OccurrenceUsage getEventOccurrence() {
        return (OccurrenceUsage) eGet(SysmlPackage.Literals.EVENT_OCCURRENCE_USAGE__EVENT_OCCURRENCE);
    }

    default void setEventOccurrence(OccurrenceUsage value) {
        eSet(SysmlPackage.Literals.EVENT_OCCURRENCE_USAGE__EVENT_OCCURRENCE, value);
    }
}
