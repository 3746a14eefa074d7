/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface Dependency extends Relationship {
    @SuppressWarnings("unchecked")
    default EList<Element> getClient() {
        return (EList<Element>) eGet(SysmlPackage.Literals.DEPENDENCY__CLIENT);
    }

    @SuppressWarnings("unchecked")
    default EList<Element> getSupplier() {
        return (EList<Element>) eGet(SysmlPackage.Literals.DEPENDENCY__SUPPLIER);
    }
}
