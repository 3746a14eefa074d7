/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface FeatureChainExpression extends OperatorExpression {
    default Feature getTargetFeature() {
        return (Feature) eGet(SysmlPackage.Literals.FEATURE_CHAIN_EXPRESSION__TARGET_FEATURE);
    }
}
