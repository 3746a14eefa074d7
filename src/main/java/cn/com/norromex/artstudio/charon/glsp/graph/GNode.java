package cn.com.norromex.artstudio.charon.glsp.graph;

/**
 * A node.
 */
public interface GNode extends GShapeElement, GEdgeLayoutable, GLayouting {
}
