package cn.com.norromex.artstudio.charon.glsp.graph;

/**
 * An element drawn as a shape.
 */
public interface GShapeElement extends GModelElement, GBoundsAware {
}
