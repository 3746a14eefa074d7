/*
 * Builds a GEdgePlacement from three values held in the builder. Each call to build() creates a
 * new placement and copies the values in, so one builder can make several equal placements.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.builder.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GEdgePlacement;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory;

/**
 * Builds where a label sits along an edge: position (0 = source end, 1 = target end), offset from
 * the edge and side.
 */
public class GEdgePlacementBuilder {
    /**
     * Unset numbers stay 0, so a placement built without calling position() sits at the source
     * end, and an unset side stays null.
     */
    private double position;
    private double offset;
    private String side;

    public GEdgePlacementBuilder position(double position) {
        this.position = position;
        return this;
    }

    public GEdgePlacementBuilder offset(double offset) {
        this.offset = offset;
        return this;
    }

    public GEdgePlacementBuilder side(String side) {
        this.side = side;
        return this;
    }

    public GEdgePlacement build() {
        GEdgePlacement placement = GraphFactory.eINSTANCE.createGEdgePlacement();
        placement.setPosition(position);
        placement.setOffset(offset);
        placement.setSide(side);
        return placement;
    }
}
