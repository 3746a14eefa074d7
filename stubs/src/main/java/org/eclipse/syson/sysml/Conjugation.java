/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface Conjugation extends Relationship {
    default Type getConjugatedType() {
        return (Type) eGet(SysmlPackage.Literals.CONJUGATION__CONJUGATED_TYPE);
    }

    default void setConjugatedType(Type value) {
        eSet(SysmlPackage.Literals.CONJUGATION__CONJUGATED_TYPE, value);
    }

    default Type getOriginalType() {
        return (Type) eGet(SysmlPackage.Literals.CONJUGATION__ORIGINAL_TYPE);
    }

    default void setOriginalType(Type value) {
        eSet(SysmlPackage.Literals.CONJUGATION__ORIGINAL_TYPE, value);
    }
}
