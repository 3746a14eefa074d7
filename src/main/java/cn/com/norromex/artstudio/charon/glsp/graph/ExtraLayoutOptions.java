/*
 * Holds four optional paddings for an element that lays out its children. Each accessor reads or
 * writes its value reflectively through eGet and eSet with a GraphPackage.Literals constant, so
 * the interface declares no fields and the implementing EObject stores the values. The types are
 * boxed Double, so null marks a side that was never set rather than zero. A GLayouting element
 * reaches this object through getExtraLayoutOptions.
 */
package cn.com.norromex.artstudio.charon.glsp.graph;

import org.eclipse.emf.ecore.EObject;

/**
 * Paddings of a layouting element; unset ones stay null.
 */
public interface ExtraLayoutOptions extends EObject {
    default Double getPaddingTop() {
        return (Double) eGet(GraphPackage.Literals.EXTRA_LAYOUT_OPTIONS__PADDING_TOP);
    }

    default void setPaddingTop(Double value) {
        eSet(GraphPackage.Literals.EXTRA_LAYOUT_OPTIONS__PADDING_TOP, value);
    }

    default Double getPaddingBottom() {
        return (Double) eGet(GraphPackage.Literals.EXTRA_LAYOUT_OPTIONS__PADDING_BOTTOM);
    }

    default void setPaddingBottom(Double value) {
        eSet(GraphPackage.Literals.EXTRA_LAYOUT_OPTIONS__PADDING_BOTTOM, value);
    }

    default Double getPaddingLeft() {
        return (Double) eGet(GraphPackage.Literals.EXTRA_LAYOUT_OPTIONS__PADDING_LEFT);
    }

    default void setPaddingLeft(Double value) {
        eSet(GraphPackage.Literals.EXTRA_LAYOUT_OPTIONS__PADDING_LEFT, value);
    }

    default Double getPaddingRight() {
        return (Double) eGet(GraphPackage.Literals.EXTRA_LAYOUT_OPTIONS__PADDING_RIGHT);
    }

    default void setPaddingRight(Double value) {
        eSet(GraphPackage.Literals.EXTRA_LAYOUT_OPTIONS__PADDING_RIGHT, value);
    }
}
