/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface TransitionUsage extends ActionUsage {
    default ActionUsage getSource() {
        return (ActionUsage) eGet(SysmlPackage.Literals.TRANSITION_USAGE__SOURCE);
    }

    default ActionUsage getTarget() {
        return (ActionUsage) eGet(SysmlPackage.Literals.TRANSITION_USAGE__TARGET);
    }

    default SuccessionAsUsage getSuccession() {
        return (SuccessionAsUsage) eGet(SysmlPackage.Literals.TRANSITION_USAGE__SUCCESSION);
    }

    @SuppressWarnings("unchecked")
    default EList<AcceptActionUsage> getTriggerAction() {
        return (EList<AcceptActionUsage>) eGet(SysmlPackage.Literals.TRANSITION_USAGE__TRIGGER_ACTION);
    }

    @SuppressWarnings("unchecked")
    default EList<Expression> getGuardExpression() {
        return (EList<Expression>) eGet(SysmlPackage.Literals.TRANSITION_USAGE__GUARD_EXPRESSION);
    }

    @SuppressWarnings("unchecked")
    default EList<ActionUsage> getEffectAction() {
        return (EList<ActionUsage>) eGet(SysmlPackage.Literals.TRANSITION_USAGE__EFFECT_ACTION);
    }
}
