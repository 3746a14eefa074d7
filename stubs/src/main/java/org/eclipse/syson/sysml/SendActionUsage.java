/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface SendActionUsage extends ActionUsage {
    default Expression getPayloadArgument() {
        return (Expression) eGet(SysmlPackage.Literals.SEND_ACTION_USAGE__PAYLOAD_ARGUMENT);
    }

    default Expression getReceiverArgument() {
        return (Expression) eGet(SysmlPackage.Literals.SEND_ACTION_USAGE__RECEIVER_ARGUMENT);
    }

    default Expression getSenderArgument() {
        return (Expression) eGet(SysmlPackage.Literals.SEND_ACTION_USAGE__SENDER_ARGUMENT);
    }
}
