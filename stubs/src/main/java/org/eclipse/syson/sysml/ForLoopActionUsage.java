/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface ForLoopActionUsage extends LoopActionUsage {
    default Expression getSeqArgument() {
        return (Expression) eGet(SysmlPackage.Literals.FOR_LOOP_ACTION_USAGE__SEQ_ARGUMENT);
    }

    default ReferenceUsage getLoopVariable() {
        return (ReferenceUsage) eGet(SysmlPackage.Literals.FOR_LOOP_ACTION_USAGE__LOOP_VARIABLE);
    }
}
