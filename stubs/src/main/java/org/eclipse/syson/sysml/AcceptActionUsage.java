/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface AcceptActionUsage extends ActionUsage {
    default Expression getPayloadArgument() {
        return (Expression) eGet(SysmlPackage.Literals.ACCEPT_ACTION_USAGE__PAYLOAD_ARGUMENT);
    }

    default ReferenceUsage getPayloadParameter() {
        return (ReferenceUsage) eGet(SysmlPackage.Literals.ACCEPT_ACTION_USAGE__PAYLOAD_PARAMETER);
    }

    default Expression getReceiverArgument() {
        return (Expression) eGet(SysmlPackage.Literals.ACCEPT_ACTION_USAGE__RECEIVER_ARGUMENT);
    }

    default boolean isTriggerAction() { return SysmlOps.isTriggerAction(this); }
}
