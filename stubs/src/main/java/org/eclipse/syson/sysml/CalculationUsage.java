/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface CalculationUsage extends ActionUsage, Expression {
    default Function getCalculationDefinition() {
        return (Function) eGet(SysmlPackage.Literals.CALCULATION_USAGE__CALCULATION_DEFINITION);
    }
}
