/*
 * Builds compartment elements, of type "comp" unless another type is given, and adds a layout name
 * and a map of layout options to the shape's position and size. Options collect in insertion order
 * across calls to addLayoutOptions. setProperties copies them onto the element after the shape
 * properties are set.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.builder.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GCompartment;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory;
import cn.com.norromex.artstudio.charon.glsp.graph.builder.GShapeElementBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builder of compartments: a shape with layout and layout options.
 */
public class GCompartmentBuilder extends GShapeElementBuilder<GCompartment, GCompartmentBuilder> {
    protected String layout;
    protected final Map<String, Object> layoutOptions = new LinkedHashMap<>();

    public GCompartmentBuilder() {
        this("comp");
    }

    public GCompartmentBuilder(String type) {
        super(type);
    }

    public GCompartmentBuilder layout(String layout) {
        this.layout = layout;
        return self();
    }

    /**
     * Replaces the layout options collected so far.
     */
    public GCompartmentBuilder layoutOptions(Map<String, ?> layoutOptions) {
        // Clearing first turns this into a replace, so passing an empty map leaves the builder
        // with no options.
        this.layoutOptions.clear();
        return addLayoutOptions(layoutOptions);
    }

    public GCompartmentBuilder addLayoutOptions(Map<String, ?> layoutOptions) {
        // A key given again overwrites the earlier value under that key, and a null map makes
        // putAll throw.
        this.layoutOptions.putAll(layoutOptions);
        return self();
    }

    @Override
    protected GCompartment instantiate() {
        return GraphFactory.eINSTANCE.createGCompartment();
    }

    @Override
    protected GCompartmentBuilder self() {
        return this;
    }

    @Override
    protected void setProperties(GCompartment element) {
        super.setProperties(element);
        element.setLayout(layout);
        // Added to whatever options the new compartment already holds, with keys from this builder
        // winning.
        element.getLayoutOptions().putAll(layoutOptions);
    }
}
