/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface LibraryPackage extends Package {
    default boolean isIsStandard() {
        return (Boolean) eGet(SysmlPackage.Literals.LIBRARY_PACKAGE__IS_STANDARD);
    }

    default boolean getIsStandard() {
        return (Boolean) eGet(SysmlPackage.Literals.LIBRARY_PACKAGE__IS_STANDARD);
    }

    default void setIsStandard(boolean value) {
        eSet(SysmlPackage.Literals.LIBRARY_PACKAGE__IS_STANDARD, value);
    }
}
