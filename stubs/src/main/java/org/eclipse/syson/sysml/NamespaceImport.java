/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface NamespaceImport extends Import {
    default Namespace getImportedNamespace() {
        return (Namespace) eGet(SysmlPackage.Literals.NAMESPACE_IMPORT__IMPORTED_NAMESPACE);
    }

    default void setImportedNamespace(Namespace value) {
        eSet(SysmlPackage.Literals.NAMESPACE_IMPORT__IMPORTED_NAMESPACE, value);
    }
}
