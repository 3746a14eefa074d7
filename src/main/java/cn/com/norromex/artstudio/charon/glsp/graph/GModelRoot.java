/*
 * Root of a graphical model, adding canvas bounds and an int revision to the base element, both
 * stored reflectively.
 */
package cn.com.norromex.artstudio.charon.glsp.graph;

/**
 * Root of a graphical model.
 */
public interface GModelRoot extends GModelElement {
    default GBounds getCanvasBounds() {
        return (GBounds) eGet(GraphPackage.Literals.GMODEL_ROOT__CANVAS_BOUNDS);
    }

    default void setCanvasBounds(GBounds value) {
        eSet(GraphPackage.Literals.GMODEL_ROOT__CANVAS_BOUNDS, value);
    }

    /**
     * The Integer from eGet is unboxed, so a null revision would throw NullPointerException.
     */
    default int getRevision() {
        return (Integer) eGet(GraphPackage.Literals.GMODEL_ROOT__REVISION);
    }

    default void setRevision(int value) {
        eSet(GraphPackage.Literals.GMODEL_ROOT__REVISION, value);
    }
}
