/*
 * A string-keyed map of layout options with one fluent setter per known key. Each setter stores
 * its value under a fixed key and returns the same map, so calls can be chained. The map can be
 * passed anywhere a Map<String, ?> is taken, such as GCompartmentBuilder.layoutOptions, and its
 * entries keep insertion order.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.builder.impl;

import java.util.LinkedHashMap;

/**
 * Layout options of a node or compartment, as the client reads them, with fluent setters.
 */
public class GLayoutOptions extends LinkedHashMap<String, Object> {
    public GLayoutOptions hAlign(String hAlign) {
        return set("hAlign", hAlign);
    }

    public GLayoutOptions vAlign(String vAlign) {
        return set("vAlign", vAlign);
    }

    public GLayoutOptions hGap(Number hGap) {
        return set("hGap", hGap);
    }

    public GLayoutOptions vGap(Number vGap) {
        return set("vGap", vGap);
    }

    public GLayoutOptions paddingTop(Number paddingTop) {
        return set("paddingTop", paddingTop);
    }

    public GLayoutOptions paddingBottom(Number paddingBottom) {
        return set("paddingBottom", paddingBottom);
    }

    public GLayoutOptions paddingLeft(Number paddingLeft) {
        return set("paddingLeft", paddingLeft);
    }

    public GLayoutOptions paddingRight(Number paddingRight) {
        return set("paddingRight", paddingRight);
    }

    public GLayoutOptions minWidth(Number minWidth) {
        return set("minWidth", minWidth);
    }

    public GLayoutOptions minHeight(Number minHeight) {
        return set("minHeight", minHeight);
    }

    public GLayoutOptions prefWidth(Number prefWidth) {
        return set("prefWidth", prefWidth);
    }

    public GLayoutOptions prefHeight(Number prefHeight) {
        return set("prefHeight", prefHeight);
    }

    /** The preferred width, or null when unset. */
    public Double getPrefWidth() {
        return number("prefWidth");
    }

    /** The preferred height, or null when unset. */
    public Double getPrefHeight() {
        return number("prefHeight");
    }

    private Double number(String key) {
        Object value = get(key);
        // Any Number is widened to double, so an Integer 120 reads as 120.0. A missing key, or a
        // value that is not a number, such as a String put through the plain map methods, gives
        // null.
        return value instanceof Number ? ((Number) value).doubleValue() : null;
    }

    private GLayoutOptions set(String key, Object value) {
        // A null value is stored as a null entry, so the key stays present even though the getters
        // return null for it.
        put(key, value);
        return this;
    }
}
