/*
 * A rectangle as four double features x, y, width and height, each read and written reflectively
 * through GraphPackage.Literals; GModelRoot uses it for its canvas bounds.
 */
package cn.com.norromex.artstudio.charon.glsp.graph;

import org.eclipse.emf.ecore.EObject;

/**
 * A rectangle.
 */
public interface GBounds extends EObject {
    /**
     * The Object from eGet is cast to Double and then unboxed, so the feature must hold a value; a
     * null would throw NullPointerException, and the other three getters share this rule.
     */
    default double getX() {
        return (Double) eGet(GraphPackage.Literals.GBOUNDS__X);
    }

    default void setX(double value) {
        eSet(GraphPackage.Literals.GBOUNDS__X, value);
    }

    default double getY() {
        return (Double) eGet(GraphPackage.Literals.GBOUNDS__Y);
    }

    default void setY(double value) {
        eSet(GraphPackage.Literals.GBOUNDS__Y, value);
    }

    default double getWidth() {
        return (Double) eGet(GraphPackage.Literals.GBOUNDS__WIDTH);
    }

    default void setWidth(double value) {
        eSet(GraphPackage.Literals.GBOUNDS__WIDTH, value);
    }

    default double getHeight() {
        return (Double) eGet(GraphPackage.Literals.GBOUNDS__HEIGHT);
    }

    default void setHeight(double value) {
        eSet(GraphPackage.Literals.GBOUNDS__HEIGHT, value);
    }
}
