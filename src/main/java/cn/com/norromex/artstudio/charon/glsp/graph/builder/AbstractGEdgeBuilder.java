/*
 * Collects an edge's ends, router kind and routing points in fields, then writes them onto the
 * element in setProperties after the base builder's own properties. Each setter returns self() for
 * chaining, and for each end the last call wins.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.builder;

import cn.com.norromex.artstudio.charon.glsp.graph.GEdge;
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement;
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Builder of edges: ends, routing points and router kind. An end given as an element also sets
 * its id, which is what the client reads.
 */
public abstract class AbstractGEdgeBuilder<T extends GEdge, E extends AbstractGEdgeBuilder<T, E>>
    extends GModelElementBuilder<T, E> {
    protected GModelElement source;
    protected String sourceId;
    protected GModelElement target;
    protected String targetId;
    protected String routerKind;
    protected final List<GPoint> routingPoints = new ArrayList<>();

    protected AbstractGEdgeBuilder(String type) {
        super(type);
    }

    /**
     * Reads the id now, so an id assigned to the element later is not seen; null clears both.
     * Example: source(n) with n's id "n1", then sourceId("n2"), gives an edge whose source is n
     * but whose sourceId is "n2".
     */
    public E source(GModelElement source) {
        this.source = source;
        this.sourceId = source == null ? null : source.getId();
        return self();
    }

    /**
     * Sets only the id and keeps any element given earlier.
     */
    public E sourceId(String sourceId) {
        this.sourceId = sourceId;
        return self();
    }

    public E target(GModelElement target) {
        this.target = target;
        this.targetId = target == null ? null : target.getId();
        return self();
    }

    public E targetId(String targetId) {
        this.targetId = targetId;
        return self();
    }

    public E routerKind(String routerKind) {
        this.routerKind = routerKind;
        return self();
    }

    public E addRoutingPoint(double x, double y) {
        routingPoints.add(GraphUtil.point(x, y));
        return self();
    }

    /**
     * Each point goes through GraphUtil.copy before being added; a null collection throws
     * NullPointerException at forEach.
     */
    public E addRoutingPoints(Collection<? extends GPoint> points) {
        points.forEach(point -> routingPoints.add(GraphUtil.copy(point)));
        return self();
    }

    @Override
    protected void setProperties(T element) {
        super.setProperties(element);
        element.setSource(source);
        element.setSourceId(sourceId);
        element.setTarget(target);
        element.setTargetId(targetId);
        element.setRouterKind(routerKind);
        // Appends to whatever routing points the element already holds instead of replacing them.
        element.getRoutingPoints().addAll(routingPoints);
    }
}
