/*
 * Adds a position and a size to the element builder. The object setters store copies of the points
 * and dimensions they are given, and the numeric overloads make fresh ones through GraphUtil.
 * setProperties writes both onto the element after the base class has set its type, id, classes,
 * children and arguments.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.builder;

import cn.com.norromex.artstudio.charon.glsp.graph.GDimension;
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;
import cn.com.norromex.artstudio.charon.glsp.graph.GShapeElement;
import cn.com.norromex.artstudio.charon.glsp.graph.util.GraphUtil;

/**
 * Builder of shapes: adds position and size. Given points and dimensions are copied, so a
 * notation's own objects are never moved into the graph.
 */
public abstract class GShapeElementBuilder<T extends GShapeElement, E extends GShapeElementBuilder<T, E>>
    extends GModelElementBuilder<T, E> {
    protected GPoint position;
    protected GDimension size;

    protected GShapeElementBuilder(String type) {
        super(type);
    }

    public E position(GPoint position) {
        // Passing null clears any position set earlier, and build() then hands null to the
        // element.
        this.position = position == null ? null : GraphUtil.copy(position);
        return self();
    }

    public E position(double x, double y) {
        return position(GraphUtil.point(x, y));
    }

    public E size(GDimension size) {
        // Copying here means changing the caller's dimension after this call leaves the built
        // shape as it was.
        this.size = size == null ? null : GraphUtil.copy(size);
        return self();
    }

    public E size(double width, double height) {
        return size(GraphUtil.dimension(width, height));
    }

    @Override
    protected void setProperties(T element) {
        super.setProperties(element);
        element.setPosition(position);
        element.setSize(size);
    }
}
