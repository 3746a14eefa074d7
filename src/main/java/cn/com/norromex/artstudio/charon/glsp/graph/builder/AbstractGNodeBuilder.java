/*
 * Collects a layout name, layout options and an edge placement for a node, and writes them in
 * setProperties after the shape builder's properties.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.builder;

import cn.com.norromex.artstudio.charon.glsp.graph.GEdgePlacement;
import cn.com.norromex.artstudio.charon.glsp.graph.GNode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builder of nodes: adds layout, layout options and an edge placement.
 */
public abstract class AbstractGNodeBuilder<T extends GNode, E extends AbstractGNodeBuilder<T, E>>
    extends GShapeElementBuilder<T, E> {
    protected String layout;
    /**
     * LinkedHashMap keeps options in the order their keys were first put; putting a key again
     * replaces the value but keeps its place.
     */
    protected final Map<String, Object> layoutOptions = new LinkedHashMap<>();
    protected GEdgePlacement edgePlacement;

    protected AbstractGNodeBuilder(String type) {
        super(type);
    }

    public E layout(String layout) {
        this.layout = layout;
        return self();
    }

    /**
     * Replaces the layout options collected so far.
     */
    public E layoutOptions(Map<String, ?> layoutOptions) {
        this.layoutOptions.clear();
        return addLayoutOptions(layoutOptions);
    }

    /**
     * Merges, with later values winning: layoutOptions({a=1}) then addLayoutOptions({a=2, b=3})
     * gives {a=2, b=3}; a null map throws NullPointerException.
     */
    public E addLayoutOptions(Map<String, ?> layoutOptions) {
        this.layoutOptions.putAll(layoutOptions);
        return self();
    }

    public E edgePlacement(GEdgePlacement edgePlacement) {
        this.edgePlacement = edgePlacement;
        return self();
    }

    @Override
    protected void setProperties(T element) {
        super.setProperties(element);
        element.setLayout(layout);
        // putAll merges into the element's existing options rather than replacing them.
        element.getLayoutOptions().putAll(layoutOptions);
        element.setEdgePlacement(edgePlacement);
    }
}
