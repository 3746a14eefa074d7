/*
 * Builds the root graph element, of type "graph" unless another type is given, and adds nothing
 * beyond the base builder's type, id, classes, children and arguments.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.builder.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GGraph;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory;
import cn.com.norromex.artstudio.charon.glsp.graph.builder.GModelElementBuilder;

public class GGraphBuilder extends GModelElementBuilder<GGraph, GGraphBuilder> {
    public GGraphBuilder() {
        this("graph");
    }

    public GGraphBuilder(String type) {
        super(type);
    }

    @Override
    protected GGraph instantiate() {
        return GraphFactory.eINSTANCE.createGGraph();
    }

    @Override
    protected GGraphBuilder self() {
        return this;
    }
}
