/*
 * Exposes one alignment point, stored reflectively under the alignment reference of
 * GraphPackage.Literals; GLabel mixes it in and the label builder fills it.
 */
package cn.com.norromex.artstudio.charon.glsp.graph;

import org.eclipse.emf.ecore.EObject;

/**
 * An element with an alignment point.
 */
public interface GAlignable extends EObject {
    default GPoint getAlignment() {
        return (GPoint) eGet(GraphPackage.Literals.GALIGNABLE__ALIGNMENT);
    }

    default void setAlignment(GPoint value) {
        eSet(GraphPackage.Literals.GALIGNABLE__ALIGNMENT, value);
    }
}
