/*
 * Extends a view with a single settable GBounds for the canvas and a list of GDimension values.
 */
package cn.com.norromex.artstudio.charon.diagram.notation;

import cn.com.norromex.artstudio.charon.glsp.graph.GBounds;
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension;

import org.eclipse.emf.common.util.EList;

public interface UDiagram extends UView {

    GBounds getCanvasBounds();

    void setCanvasBounds(GBounds value);

    EList<GDimension> getDimension();

}
