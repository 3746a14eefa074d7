/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface Intersecting extends Relationship {
    default Type getIntersectingType() {
        return (Type) eGet(SysmlPackage.Literals.INTERSECTING__INTERSECTING_TYPE);
    }

    default void setIntersectingType(Type value) {
        eSet(SysmlPackage.Literals.INTERSECTING__INTERSECTING_TYPE, value);
    }

    default Type getTypeIntersected() {
        return (Type) eGet(SysmlPackage.Literals.INTERSECTING__TYPE_INTERSECTED);
    }
}
