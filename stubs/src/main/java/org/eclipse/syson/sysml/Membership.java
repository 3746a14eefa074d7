/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

/**
 * In this stub each getter and setter goes through eGet or eSet with a SysmlPackage literal,
 * unlike SysON's EMF-generated interface, which declares them abstract.
 */
public interface Membership extends Relationship {
    default Element getMemberElement() {
        return (Element) eGet(SysmlPackage.Literals.MEMBERSHIP__MEMBER_ELEMENT);
    }

    default void setMemberElement(Element value) {
        eSet(SysmlPackage.Literals.MEMBERSHIP__MEMBER_ELEMENT, value);
    }

    default String getMemberName() {
        return (String) eGet(SysmlPackage.Literals.MEMBERSHIP__MEMBER_NAME);
    }

    default void setMemberName(String value) {
        eSet(SysmlPackage.Literals.MEMBERSHIP__MEMBER_NAME, value);
    }

    default String getMemberShortName() {
        return (String) eGet(SysmlPackage.Literals.MEMBERSHIP__MEMBER_SHORT_NAME);
    }

    default void setMemberShortName(String value) {
        eSet(SysmlPackage.Literals.MEMBERSHIP__MEMBER_SHORT_NAME, value);
    }

    default VisibilityKind getVisibility() {
        return (VisibilityKind) eGet(SysmlPackage.Literals.MEMBERSHIP__VISIBILITY);
    }

    default void setVisibility(VisibilityKind value) {
        eSet(SysmlPackage.Literals.MEMBERSHIP__VISIBILITY, value);
    }

    default Namespace getMembershipOwningNamespace() {
        return (Namespace) eGet(SysmlPackage.Literals.MEMBERSHIP__MEMBERSHIP_OWNING_NAMESPACE);
    }
}
