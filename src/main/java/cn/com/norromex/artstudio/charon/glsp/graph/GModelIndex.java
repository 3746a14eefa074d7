package cn.com.norromex.artstudio.charon.glsp.graph;

import org.eclipse.emf.ecore.EObject;

/**
 * Index over the elements of a graphical model.
 */
public interface GModelIndex {
    /**
     * The object the index was built for.
     */
    EObject getRoot();

    /**
     * Forgets every indexed element.
     */
    void clear();
}
