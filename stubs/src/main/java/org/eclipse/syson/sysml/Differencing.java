/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface Differencing extends Relationship {
    default Type getDifferencingType() {
        return (Type) eGet(SysmlPackage.Literals.DIFFERENCING__DIFFERENCING_TYPE);
    }

    default void setDifferencingType(Type value) {
        eSet(SysmlPackage.Literals.DIFFERENCING__DIFFERENCING_TYPE, value);
    }

    default Type getTypeDifferenced() {
        return (Type) eGet(SysmlPackage.Literals.DIFFERENCING__TYPE_DIFFERENCED);
    }
}
