/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface PortConjugation extends Conjugation {
    default PortDefinition getOriginalPortDefinition() {
        return (PortDefinition) eGet(SysmlPackage.Literals.PORT_CONJUGATION__ORIGINAL_PORT_DEFINITION);
    }

    default void setOriginalPortDefinition(PortDefinition value) {
        eSet(SysmlPackage.Literals.PORT_CONJUGATION__ORIGINAL_PORT_DEFINITION, value);
    }

    default ConjugatedPortDefinition getConjugatedPortDefinition() {
        return (ConjugatedPortDefinition) eGet(SysmlPackage.Literals.PORT_CONJUGATION__CONJUGATED_PORT_DEFINITION);
    }
}
