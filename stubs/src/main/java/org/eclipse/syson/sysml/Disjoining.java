/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface Disjoining extends Relationship {
    default Type getDisjoiningType() {
        return (Type) eGet(SysmlPackage.Literals.DISJOINING__DISJOINING_TYPE);
    }

    default void setDisjoiningType(Type value) {
        eSet(SysmlPackage.Literals.DISJOINING__DISJOINING_TYPE, value);
    }

    default Type getTypeDisjoined() {
        return (Type) eGet(SysmlPackage.Literals.DISJOINING__TYPE_DISJOINED);
    }

    default void setTypeDisjoined(Type value) {
        eSet(SysmlPackage.Literals.DISJOINING__TYPE_DISJOINED, value);
    }
}
