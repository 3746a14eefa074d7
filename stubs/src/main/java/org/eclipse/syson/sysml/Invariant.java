/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface Invariant extends BooleanExpression {
    default boolean isIsNegated() {
        return (Boolean) eGet(SysmlPackage.Literals.INVARIANT__IS_NEGATED);
    }

    default boolean getIsNegated() {
        return (Boolean) eGet(SysmlPackage.Literals.INVARIANT__IS_NEGATED);
    }

    default void setIsNegated(boolean value) {
        eSet(SysmlPackage.Literals.INVARIANT__IS_NEGATED, value);
    }
}
