/*
 * Declares fifteen creation methods plus getGraphPackage to reach its package. GArgumentable,
 * GModelElement, GBoundsAware, GLayouting, GEdgeLayoutable, GAlignable, GShapeElement,
 * GDecorationPlacement and the string-to-object class of GraphPackage have no create method here.
 */
package cn.com.norromex.artstudio.charon.glsp.graph;

import cn.com.norromex.artstudio.charon.glsp.graph.impl.GraphFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface GraphFactory extends EFactory {
    /**
     * Interface fields initialize when the interface is first used, so the first read of eINSTANCE
     * runs GraphFactoryImpl.init.
     */
    GraphFactory eINSTANCE = GraphFactoryImpl.init();

    GModelRoot createGModelRoot();

    GGraph createGGraph();

    GNode createGNode();

    GEdge createGEdge();

    GLabel createGLabel();

    GCompartment createGCompartment();

    GPort createGPort();

    GPoint createGPoint();

    GDimension createGDimension();

    GBounds createGBounds();

    GEdgePlacement createGEdgePlacement();

    GDecoration createGDecoration();

    GEdgeDecorationPlacement createGEdgeDecorationPlacement();

    GShapeDecorationPlacement createGShapeDecorationPlacement();

    ExtraLayoutOptions createExtraLayoutOptions();

    GraphPackage getGraphPackage();
}
