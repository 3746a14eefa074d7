package cn.com.norromex.artstudio.charon.glsp.graph;

/**
 * Index over the elements of a graphical model.
 */
public interface GModelIndex {
    /**
     * Forgets every indexed element.
     */
    void clear();
}
