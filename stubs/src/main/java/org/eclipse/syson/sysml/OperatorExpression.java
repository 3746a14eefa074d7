/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface OperatorExpression extends InvocationExpression {
    default String getOperator() {
        return (String) eGet(SysmlPackage.Literals.OPERATOR_EXPRESSION__OPERATOR);
    }

    default void setOperator(String value) {
        eSet(SysmlPackage.Literals.OPERATOR_EXPRESSION__OPERATOR, value);
    }
}
