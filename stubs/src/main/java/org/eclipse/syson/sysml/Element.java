/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

/**
 * Identity, name, ownership and documentation accessors are default methods that read and write
 * the object reflectively through eGet and eSet, keyed by SysmlPackage literals, so their results
 * depend on whatever implements eGet. The boolean getters cast to Boolean and unbox, so a null
 * from eGet throws NullPointerException. effectiveName and effectiveShortName compute nothing here
 * and delegate to SysmlOps.
 */
public interface Element extends EObject {
    default String getElementId() {
        return (String) eGet(SysmlPackage.Literals.ELEMENT__ELEMENT_ID);
    }

    default void setElementId(String value) {
        eSet(SysmlPackage.Literals.ELEMENT__ELEMENT_ID, value);
    }

    default String getDeclaredName() {
        return (String) eGet(SysmlPackage.Literals.ELEMENT__DECLARED_NAME);
    }

    default void setDeclaredName(String value) {
        eSet(SysmlPackage.Literals.ELEMENT__DECLARED_NAME, value);
    }

    default String getDeclaredShortName() {
        return (String) eGet(SysmlPackage.Literals.ELEMENT__DECLARED_SHORT_NAME);
    }

    default void setDeclaredShortName(String value) {
        eSet(SysmlPackage.Literals.ELEMENT__DECLARED_SHORT_NAME, value);
    }

    default boolean isIsImpliedIncluded() {
        return (Boolean) eGet(SysmlPackage.Literals.ELEMENT__IS_IMPLIED_INCLUDED);
    }

    default boolean getIsImpliedIncluded() {
        return (Boolean) eGet(SysmlPackage.Literals.ELEMENT__IS_IMPLIED_INCLUDED);
    }

    default void setIsImpliedIncluded(boolean value) {
        eSet(SysmlPackage.Literals.ELEMENT__IS_IMPLIED_INCLUDED, value);
    }

    @SuppressWarnings("unchecked")
    default EList<Relationship> getOwnedRelationship() {
        return (EList<Relationship>) eGet(SysmlPackage.Literals.ELEMENT__OWNED_RELATIONSHIP);
    }

    default Relationship getOwningRelationship() {
        return (Relationship) eGet(SysmlPackage.Literals.ELEMENT__OWNING_RELATIONSHIP);
    }

    default void setOwningRelationship(Relationship value) {
        eSet(SysmlPackage.Literals.ELEMENT__OWNING_RELATIONSHIP, value);
    }

    default String getName() {
        return (String) eGet(SysmlPackage.Literals.ELEMENT__NAME);
    }

    default String getShortName() {
        return (String) eGet(SysmlPackage.Literals.ELEMENT__SHORT_NAME);
    }

    default String getQualifiedName() {
        return (String) eGet(SysmlPackage.Literals.ELEMENT__QUALIFIED_NAME);
    }

    default boolean isIsLibraryElement() {
        return (Boolean) eGet(SysmlPackage.Literals.ELEMENT__IS_LIBRARY_ELEMENT);
    }

    @SuppressWarnings("unchecked")
    default EList<Documentation> getDocumentation() {
        return (EList<Documentation>) eGet(SysmlPackage.Literals.ELEMENT__DOCUMENTATION);
    }

    @SuppressWarnings("unchecked")
    default EList<Element> getOwnedElement() {
        return (EList<Element>) eGet(SysmlPackage.Literals.ELEMENT__OWNED_ELEMENT);
    }

    default Element getOwner() {
        return (Element) eGet(SysmlPackage.Literals.ELEMENT__OWNER);
    }

    default OwningMembership getOwningMembership() {
        return (OwningMembership) eGet(SysmlPackage.Literals.ELEMENT__OWNING_MEMBERSHIP);
    }

    default Namespace getOwningNamespace() {
        return (Namespace) eGet(SysmlPackage.Literals.ELEMENT__OWNING_NAMESPACE);
    }

    default String effectiveName() { return SysmlOps.effectiveName(this); }

    default String effectiveShortName() { return SysmlOps.effectiveShortName(this); }
}
