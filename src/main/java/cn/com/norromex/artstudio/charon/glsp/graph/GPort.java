package cn.com.norromex.artstudio.charon.glsp.graph;

/**
 * A port on the border of a node.
 */
public interface GPort extends GShapeElement {
}
