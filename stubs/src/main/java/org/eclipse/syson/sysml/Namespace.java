/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

/**
 * In this stub the getters read through eGet, and resolve and visibleMemberships pass to SysmlOps,
 * unlike SysON's EMF-generated interface, which declares all of them abstract.
 */
public interface Namespace extends Element {
    @SuppressWarnings("unchecked")
    default EList<Import> getOwnedImport() {
        return (EList<Import>) eGet(SysmlPackage.Literals.NAMESPACE__OWNED_IMPORT);
    }

    @SuppressWarnings("unchecked")
    default EList<Element> getOwnedMember() {
        return (EList<Element>) eGet(SysmlPackage.Literals.NAMESPACE__OWNED_MEMBER);
    }

    @SuppressWarnings("unchecked")
    default EList<Membership> getOwnedMembership() {
        return (EList<Membership>) eGet(SysmlPackage.Literals.NAMESPACE__OWNED_MEMBERSHIP);
    }

    @SuppressWarnings("unchecked")
    default EList<Membership> getImportedMembership() {
        return (EList<Membership>) eGet(SysmlPackage.Literals.NAMESPACE__IMPORTED_MEMBERSHIP);
    }

    @SuppressWarnings("unchecked")
    default EList<Membership> getMembership() {
        return (EList<Membership>) eGet(SysmlPackage.Literals.NAMESPACE__MEMBERSHIP);
    }

    @SuppressWarnings("unchecked")
    default EList<Element> getMember() {
        return (EList<Element>) eGet(SysmlPackage.Literals.NAMESPACE__MEMBER);
    }

    default Membership resolve(String qualifiedName) { return SysmlOps.resolve(this, qualifiedName); }

    default EList<Membership> visibleMemberships(EList<Namespace> excluded, boolean isRecursive, boolean includeAll) { return SysmlOps.visibleMemberships(this, excluded, isRecursive, includeAll); }
}
