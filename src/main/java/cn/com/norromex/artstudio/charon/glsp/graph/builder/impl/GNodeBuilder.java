/*
 * Node builder whose default type is "node". It supplies the GNode instance and itself, and all of
 * its setters come from AbstractGNodeBuilder and the base builders.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.builder.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GNode;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory;
import cn.com.norromex.artstudio.charon.glsp.graph.builder.AbstractGNodeBuilder;

public class GNodeBuilder extends AbstractGNodeBuilder<GNode, GNodeBuilder> {
    public GNodeBuilder() {
        this("node");
    }

    public GNodeBuilder(String type) {
        super(type);
    }

    @Override
    protected GNode instantiate() {
        return GraphFactory.eINSTANCE.createGNode();
    }

    @Override
    protected GNodeBuilder self() {
        return this;
    }
}
