/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

/**
 * Accessors are default methods that go through reflective eGet and eSet; isIsVariation and
 * getIsVariation read the same feature.
 */
public interface Definition extends Classifier {
    default boolean isIsVariation() {
        return (Boolean) eGet(SysmlPackage.Literals.DEFINITION__IS_VARIATION);
    }

    default boolean getIsVariation() {
        return (Boolean) eGet(SysmlPackage.Literals.DEFINITION__IS_VARIATION);
    }

    default void setIsVariation(boolean value) {
        eSet(SysmlPackage.Literals.DEFINITION__IS_VARIATION, value);
    }

    @SuppressWarnings("unchecked")
    default EList<Usage> getOwnedUsage() {
        return (EList<Usage>) eGet(SysmlPackage.Literals.DEFINITION__OWNED_USAGE);
    }

    @SuppressWarnings("unchecked")
    default EList<Usage> getUsage() {
        return (EList<Usage>) eGet(SysmlPackage.Literals.DEFINITION__USAGE);
    }
}
