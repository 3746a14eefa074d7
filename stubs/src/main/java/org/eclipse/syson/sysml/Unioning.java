/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface Unioning extends Relationship {
    default Type getUnioningType() {
        return (Type) eGet(SysmlPackage.Literals.UNIONING__UNIONING_TYPE);
    }

    default void setUnioningType(Type value) {
        eSet(SysmlPackage.Literals.UNIONING__UNIONING_TYPE, value);
    }

    default Type getTypeUnioned() {
        return (Type) eGet(SysmlPackage.Literals.UNIONING__TYPE_UNIONED);
    }
}
