package cn.com.norromex.artstudio.charon.glsp.graph;

/**
 * Root of a diagram.
 */
public interface GGraph extends GModelRoot, GBoundsAware, GLayouting {
}
