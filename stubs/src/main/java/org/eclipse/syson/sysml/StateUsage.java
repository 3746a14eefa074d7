/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface StateUsage extends ActionUsage {
    default boolean isIsParallel() {
        return (Boolean) eGet(SysmlPackage.Literals.STATE_USAGE__IS_PARALLEL);
    }

    default boolean getIsParallel() {
        return (Boolean) eGet(SysmlPackage.Literals.STATE_USAGE__IS_PARALLEL);
    }

    default void setIsParallel(boolean value) {
        eSet(SysmlPackage.Literals.STATE_USAGE__IS_PARALLEL, value);
    }

    @SuppressWarnings("unchecked")
    default EList<Behavior> getStateDefinition() {
        return (EList<Behavior>) eGet(SysmlPackage.Literals.STATE_USAGE__STATE_DEFINITION);
    }

    default ActionUsage getEntryAction() {
        return (ActionUsage) eGet(SysmlPackage.Literals.STATE_USAGE__ENTRY_ACTION);
    }

    default ActionUsage getDoAction() {
        return (ActionUsage) eGet(SysmlPackage.Literals.STATE_USAGE__DO_ACTION);
    }

    default ActionUsage getExitAction() {
        return (ActionUsage) eGet(SysmlPackage.Literals.STATE_USAGE__EXIT_ACTION);
    }

    default boolean isSubstateUsage(boolean isParallel) { return SysmlOps.isSubstateUsage(this, isParallel); }
}
