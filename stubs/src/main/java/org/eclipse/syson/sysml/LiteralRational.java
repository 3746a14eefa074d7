/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface LiteralRational extends LiteralExpression {
    default double getValue() {
        return (Double) eGet(SysmlPackage.Literals.LITERAL_RATIONAL__VALUE);
    }

    default void setValue(double value) {
        eSet(SysmlPackage.Literals.LITERAL_RATIONAL__VALUE, value);
    }
}
