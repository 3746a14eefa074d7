/*
 * Base accessors every graphical element shares: an id, a type, a semantic type and a trace
 * string, a list of CSS classes, child elements and a parent reference, plus the args map
 * inherited from GArgumentable. Every accessor goes through eGet or eSet with a
 * GraphPackage.Literals constant, so the values live in the implementing EObject and this
 * interface holds no state of its own.
 */
package cn.com.norromex.artstudio.charon.glsp.graph;

import org.eclipse.emf.common.util.EList;

/**
 * Base of every element of the graphical model sent to the client.
 */
public interface GModelElement extends GArgumentable {
    default String getId() {
        return (String) eGet(GraphPackage.Literals.GMODEL_ELEMENT__ID);
    }

    default void setId(String value) {
        eSet(GraphPackage.Literals.GMODEL_ELEMENT__ID, value);
    }

    /**
     * Like getChildren below, this has no setter and returns the feature's own list, so edits to
     * the list change the element.
     */
    @SuppressWarnings("unchecked")
    default EList<String> getCssClasses() {
        return (EList<String>) eGet(GraphPackage.Literals.GMODEL_ELEMENT__CSS_CLASSES);
    }

    @SuppressWarnings("unchecked")
    default EList<GModelElement> getChildren() {
        return (EList<GModelElement>) eGet(GraphPackage.Literals.GMODEL_ELEMENT__CHILDREN);
    }

    /**
     * The parent is a reference with its own setter, written separately from the parent's children
     * list.
     */
    default GModelElement getParent() {
        return (GModelElement) eGet(GraphPackage.Literals.GMODEL_ELEMENT__PARENT);
    }

    default void setParent(GModelElement value) {
        eSet(GraphPackage.Literals.GMODEL_ELEMENT__PARENT, value);
    }

    default String getTrace() {
        return (String) eGet(GraphPackage.Literals.GMODEL_ELEMENT__TRACE);
    }

    default void setTrace(String value) {
        eSet(GraphPackage.Literals.GMODEL_ELEMENT__TRACE, value);
    }

    default String getType() {
        return (String) eGet(GraphPackage.Literals.GMODEL_ELEMENT__TYPE);
    }

    default void setType(String value) {
        eSet(GraphPackage.Literals.GMODEL_ELEMENT__TYPE, value);
    }

    default String getSemanticType() {
        return (String) eGet(GraphPackage.Literals.GMODEL_ELEMENT__SEMANTIC_TYPE);
    }

    default void setSemanticType(String value) {
        eSet(GraphPackage.Literals.GMODEL_ELEMENT__SEMANTIC_TYPE, value);
    }
}
