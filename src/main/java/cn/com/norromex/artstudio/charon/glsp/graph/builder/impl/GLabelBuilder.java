/*
 * Label builder whose default type is "label". It supplies the GLabel instance and itself, and all
 * of its setters come from AbstractGLabelBuilder and the base builders.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.builder.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GLabel;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory;
import cn.com.norromex.artstudio.charon.glsp.graph.builder.AbstractGLabelBuilder;

public class GLabelBuilder extends AbstractGLabelBuilder<GLabel, GLabelBuilder> {
    public GLabelBuilder() {
        this("label");
    }

    public GLabelBuilder(String type) {
        super(type);
    }

    @Override
    protected GLabel instantiate() {
        return GraphFactory.eINSTANCE.createGLabel();
    }

    @Override
    protected GLabelBuilder self() {
        return this;
    }
}
