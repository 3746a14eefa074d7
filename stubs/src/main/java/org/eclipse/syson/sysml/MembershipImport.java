/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface MembershipImport extends Import {
    default Membership getImportedMembership() {
        return (Membership) eGet(SysmlPackage.Literals.MEMBERSHIP_IMPORT__IMPORTED_MEMBERSHIP);
    }

    default void setImportedMembership(Membership value) {
        eSet(SysmlPackage.Literals.MEMBERSHIP_IMPORT__IMPORTED_MEMBERSHIP, value);
    }
}
