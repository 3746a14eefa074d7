/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface ConjugatedPortTyping extends FeatureTyping {
    default ConjugatedPortDefinition getConjugatedPortDefinition() {
        return (ConjugatedPortDefinition) eGet(SysmlPackage.Literals.CONJUGATED_PORT_TYPING__CONJUGATED_PORT_DEFINITION);
    }

    default void setConjugatedPortDefinition(ConjugatedPortDefinition value) {
        eSet(SysmlPackage.Literals.CONJUGATED_PORT_TYPING__CONJUGATED_PORT_DEFINITION, value);
    }

    default PortDefinition getPortDefinition() {
        return (PortDefinition) eGet(SysmlPackage.Literals.CONJUGATED_PORT_TYPING__PORT_DEFINITION);
    }
}
