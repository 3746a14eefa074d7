/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface Specialization extends Relationship {
    default Type getGeneral() {
        return (Type) eGet(SysmlPackage.Literals.SPECIALIZATION__GENERAL);
    }

    default void setGeneral(Type value) {
        eSet(SysmlPackage.Literals.SPECIALIZATION__GENERAL, value);
    }

    default Type getSpecific() {
        return (Type) eGet(SysmlPackage.Literals.SPECIALIZATION__SPECIFIC);
    }

    default void setSpecific(Type value) {
        eSet(SysmlPackage.Literals.SPECIALIZATION__SPECIFIC, value);
    }
}
