/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface AssignmentActionUsage extends ActionUsage {
    default Feature getReferent() {
        return (Feature) eGet(SysmlPackage.Literals.ASSIGNMENT_ACTION_USAGE__REFERENT);
    }

    default Expression getTargetArgument() {
        return (Expression) eGet(SysmlPackage.Literals.ASSIGNMENT_ACTION_USAGE__TARGET_ARGUMENT);
    }

    default Expression getValueExpression() {
        return (Expression) eGet(SysmlPackage.Literals.ASSIGNMENT_ACTION_USAGE__VALUE_EXPRESSION);
    }
}
