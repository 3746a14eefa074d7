/*
 * Collects a label's text, alignment point and edge placement, and writes all three in
 * setProperties after the shape builder's properties; values never set are written as null.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.builder;

import cn.com.norromex.artstudio.charon.glsp.graph.GEdgePlacement;
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel;
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil;

/**
 * Builder of labels: text, alignment and an edge placement.
 */
public abstract class AbstractGLabelBuilder<T extends GLabel, E extends AbstractGLabelBuilder<T, E>>
    extends GShapeElementBuilder<T, E> {
    protected String text;
    protected GPoint alignment;
    protected GEdgePlacement edgePlacement;

    protected AbstractGLabelBuilder(String type) {
        super(type);
    }

    public E text(String text) {
        this.text = text;
        return self();
    }

    /**
     * A non-null point goes through GraphUtil.copy before being kept, while edgePlacement below
     * keeps the very object it is given.
     */
    public E alignment(GPoint alignment) {
        this.alignment = alignment == null ? null : GraphUtil.copy(alignment);
        return self();
    }

    /**
     * Builds a point with GraphUtil.point and routes it through the GPoint overload, so the null
     * check and copy step apply there too.
     */
    public E alignment(double x, double y) {
        return alignment(GraphUtil.point(x, y));
    }

    public E edgePlacement(GEdgePlacement edgePlacement) {
        this.edgePlacement = edgePlacement;
        return self();
    }

    @Override
    protected void setProperties(T element) {
        super.setProperties(element);
        element.setText(text);
        element.setAlignment(alignment);
        element.setEdgePlacement(edgePlacement);
    }
}
