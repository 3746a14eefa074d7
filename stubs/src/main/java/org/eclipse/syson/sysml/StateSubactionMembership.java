/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface StateSubactionMembership extends FeatureMembership {
    default StateSubactionKind getKind() {
        return (StateSubactionKind) eGet(SysmlPackage.Literals.STATE_SUBACTION_MEMBERSHIP__KIND);
    }

    default void setKind(StateSubactionKind value) {
        eSet(SysmlPackage.Literals.STATE_SUBACTION_MEMBERSHIP__KIND, value);
    }

    default ActionUsage getAction() {
        return (ActionUsage) eGet(SysmlPackage.Literals.STATE_SUBACTION_MEMBERSHIP__ACTION);
    }

    default void setAction(ActionUsage value) {
        eSet(SysmlPackage.Literals.STATE_SUBACTION_MEMBERSHIP__ACTION, value);
    }
}
