/* Stand-in for SysON's SysML v2 metamodel, written from the SysML v2 / KerML abstract syntax and its callers. */
package org.eclipse.syson.sysml;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.syson.sysml.impl.SysmlOps;

/**
 * Every accessor is a default method that reads or writes its feature only through reflective eGet
 * and eSet on the implementing object.
 */
public interface Relationship extends Element {
    @SuppressWarnings("unchecked")
    default EList<Element> getOwnedRelatedElement() {
        return (EList<Element>) eGet(SysmlPackage.Literals.RELATIONSHIP__OWNED_RELATED_ELEMENT);
    }

    default Element getOwningRelatedElement() {
        return (Element) eGet(SysmlPackage.Literals.RELATIONSHIP__OWNING_RELATED_ELEMENT);
    }

    default void setOwningRelatedElement(Element value) {
        eSet(SysmlPackage.Literals.RELATIONSHIP__OWNING_RELATED_ELEMENT, value);
    }

    /**
     * Unboxes the Boolean returned by eGet, so a null feature value throws NullPointerException
     * here.
     */
    default boolean isIsImplied() {
        return (Boolean) eGet(SysmlPackage.Literals.RELATIONSHIP__IS_IMPLIED);
    }

    default boolean getIsImplied() {
        return (Boolean) eGet(SysmlPackage.Literals.RELATIONSHIP__IS_IMPLIED);
    }

    default void setIsImplied(boolean value) {
        eSet(SysmlPackage.Literals.RELATIONSHIP__IS_IMPLIED, value);
    }

    @SuppressWarnings("unchecked")
    default EList<Element> getSource() {
        return (EList<Element>) eGet(SysmlPackage.Literals.RELATIONSHIP__SOURCE);
    }

    @SuppressWarnings("unchecked")
    default EList<Element> getTarget() {
        return (EList<Element>) eGet(SysmlPackage.Literals.RELATIONSHIP__TARGET);
    }

    @SuppressWarnings("unchecked")
    default EList<Element> getRelatedElement() {
        return (EList<Element>) eGet(SysmlPackage.Literals.RELATIONSHIP__RELATED_ELEMENT);
    }
}
