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

    private GLayoutOptions set(String key, Object value) {
        put(key, value);
        return this;
    }
}
