/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface LiteralBoolean extends LiteralExpression {
    default boolean isValue() {
        return (Boolean) eGet(SysmlPackage.Literals.LITERAL_BOOLEAN__VALUE);
    }

    default boolean getValue() {
        return (Boolean) eGet(SysmlPackage.Literals.LITERAL_BOOLEAN__VALUE);
    }

    default void setValue(boolean value) {
        eSet(SysmlPackage.Literals.LITERAL_BOOLEAN__VALUE, value);
    }
}
