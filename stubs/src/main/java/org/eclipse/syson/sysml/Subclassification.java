/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

public interface Subclassification extends Specialization {
    default Classifier getSubclassifier() {
        return (Classifier) eGet(SysmlPackage.Literals.SUBCLASSIFICATION__SUBCLASSIFIER);
    }

    default void setSubclassifier(Classifier value) {
        eSet(SysmlPackage.Literals.SUBCLASSIFICATION__SUBCLASSIFIER, value);
    }

    default Classifier getSuperclassifier() {
        return (Classifier) eGet(SysmlPackage.Literals.SUBCLASSIFICATION__SUPERCLASSIFIER);
    }

    default void setSuperclassifier(Classifier value) {
        eSet(SysmlPackage.Literals.SUBCLASSIFICATION__SUPERCLASSIFIER, value);
    }
}
