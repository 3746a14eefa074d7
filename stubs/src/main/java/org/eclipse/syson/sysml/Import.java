/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

/**
 * In this stub every accessor calls reflective eGet or eSet with a SysmlPackage literal, unlike
 * SysON's EMF-generated interface, whose accessors are abstract.
 */
public interface Import extends Relationship {
    default boolean isIsImportAll() {
        return (Boolean) eGet(SysmlPackage.Literals.IMPORT__IS_IMPORT_ALL);
    }

    default boolean getIsImportAll() {
        return (Boolean) eGet(SysmlPackage.Literals.IMPORT__IS_IMPORT_ALL);
    }

    default void setIsImportAll(boolean value) {
        eSet(SysmlPackage.Literals.IMPORT__IS_IMPORT_ALL, value);
    }

    default boolean isIsRecursive() {
        return (Boolean) eGet(SysmlPackage.Literals.IMPORT__IS_RECURSIVE);
    }

    default boolean getIsRecursive() {
        return (Boolean) eGet(SysmlPackage.Literals.IMPORT__IS_RECURSIVE);
    }

    default void setIsRecursive(boolean value) {
        eSet(SysmlPackage.Literals.IMPORT__IS_RECURSIVE, value);
    }

    default VisibilityKind getVisibility() {
        return (VisibilityKind) eGet(SysmlPackage.Literals.IMPORT__VISIBILITY);
    }

    default void setVisibility(VisibilityKind value) {
        eSet(SysmlPackage.Literals.IMPORT__VISIBILITY, value);
    }

    default Namespace getImportOwningNamespace() {
        return (Namespace) eGet(SysmlPackage.Literals.IMPORT__IMPORT_OWNING_NAMESPACE);
    }

    default Element getImportedElement() {
        return (Element) eGet(SysmlPackage.Literals.IMPORT__IMPORTED_ELEMENT);
    }
}
