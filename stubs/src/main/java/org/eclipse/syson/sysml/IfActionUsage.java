/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface IfActionUsage extends ActionUsage {
    default Expression getIfArgument() {
        return (Expression) eGet(SysmlPackage.Literals.IF_ACTION_USAGE__IF_ARGUMENT);
    }

    default ActionUsage getThenAction() {
        return (ActionUsage) eGet(SysmlPackage.Literals.IF_ACTION_USAGE__THEN_ACTION);
    }

    default ActionUsage getElseAction() {
        return (ActionUsage) eGet(SysmlPackage.Literals.IF_ACTION_USAGE__ELSE_ACTION);
    }
}
