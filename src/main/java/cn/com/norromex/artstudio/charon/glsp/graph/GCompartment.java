package cn.com.norromex.artstudio.charon.glsp.graph;

/**
 * A compartment of a node.
 */
public interface GCompartment extends GShapeElement, GLayouting {
}
