/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface StateDefinition extends ActionDefinition {
    default boolean isIsParallel() {
        return (Boolean) eGet(SysmlPackage.Literals.STATE_DEFINITION__IS_PARALLEL);
    }

    default boolean getIsParallel() {
        return (Boolean) eGet(SysmlPackage.Literals.STATE_DEFINITION__IS_PARALLEL);
    }

    default void setIsParallel(boolean value) {
        eSet(SysmlPackage.Literals.STATE_DEFINITION__IS_PARALLEL, value);
    }

    @SuppressWarnings("unchecked")
    default EList<StateUsage> getState() {
        return (EList<StateUsage>) eGet(SysmlPackage.Literals.STATE_DEFINITION__STATE);
    }

    default ActionUsage getEntryAction() {
        return (ActionUsage) eGet(SysmlPackage.Literals.STATE_DEFINITION__ENTRY_ACTION);
    }

    default ActionUsage getDoAction() {
        return (ActionUsage) eGet(SysmlPackage.Literals.STATE_DEFINITION__DO_ACTION);
    }

    default ActionUsage getExitAction() {
        return (ActionUsage) eGet(SysmlPackage.Literals.STATE_DEFINITION__EXIT_ACTION);
    }
}
