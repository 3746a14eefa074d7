/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface MultiplicityRange extends Multiplicity {
    @SuppressWarnings("unchecked")
    default EList<Expression> getBound() {
        return (EList<Expression>) eGet(SysmlPackage.Literals.MULTIPLICITY_RANGE__BOUND);
    }

    default Expression getLowerBound() {
        return (Expression) eGet(SysmlPackage.Literals.MULTIPLICITY_RANGE__LOWER_BOUND);
    }

    default Expression getUpperBound() {
        return (Expression) eGet(SysmlPackage.Literals.MULTIPLICITY_RANGE__UPPER_BOUND);
    }
}
