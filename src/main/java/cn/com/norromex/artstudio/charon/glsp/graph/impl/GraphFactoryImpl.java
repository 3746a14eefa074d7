/*
 * Creates the concrete objects of the graph model. create(EClass) is the reflective entry point:
 * it picks a case by the EClass's name and delegates to the matching typed creator, which returns
 * a new instance whose EClass is fixed by that class's no-argument constructor. init() returns a
 * GraphFactory already registered for the package's namespace URI, or builds a new one.
 * getGraphPackage reads the package linked to this factory.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot;
import cn.com.norromex.artstudio.charon.glsp.graph.GGraph;
import cn.com.norromex.artstudio.charon.glsp.graph.GNode;
import cn.com.norromex.artstudio.charon.glsp.graph.GEdge;
import cn.com.norromex.artstudio.charon.glsp.graph.GLabel;
import cn.com.norromex.artstudio.charon.glsp.graph.GCompartment;
import cn.com.norromex.artstudio.charon.glsp.graph.GPort;
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension;
import cn.com.norromex.artstudio.charon.glsp.graph.GBounds;
import cn.com.norromex.artstudio.charon.glsp.graph.GEdgePlacement;
import cn.com.norromex.artstudio.charon.glsp.graph.GDecoration;
import cn.com.norromex.artstudio.charon.glsp.graph.GEdgeDecorationPlacement;
import cn.com.norromex.artstudio.charon.glsp.graph.GShapeDecorationPlacement;
import cn.com.norromex.artstudio.charon.glsp.graph.ExtraLayoutOptions;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class GraphFactoryImpl extends EFactoryImpl implements GraphFactory {
    /**
     * getEFactory yields the factory of the package registered under the URI, or null; null and a
     * factory of another type both fall through to a new GraphFactoryImpl, which this method does
     * not put into the registry.
     */
    public static GraphFactory init() {
        // A factory already registered for the namespace URI is shared.
        Object registered = EPackage.Registry.INSTANCE.getEFactory(GraphPackage.eNS_URI);
        return registered instanceof GraphFactory ? (GraphFactory) registered : new GraphFactoryImpl();
    }

    @Override
    public EObject create(EClass eClass) {
        // Matching is by name only, so an EClass from any package named GNode yields a GNodeImpl
        // bound to GraphPackage's GNode. Abstract classes such as GModelElement, GShapeElement or
        // GDecorationPlacement have no case and reach the default; a null name makes the string
        // switch throw NullPointerException.
        switch (eClass.getName()) {
            case "GModelRoot": return createGModelRoot();
            case "GGraph": return createGGraph();
            case "GNode": return createGNode();
            case "GEdge": return createGEdge();
            case "GLabel": return createGLabel();
            case "GCompartment": return createGCompartment();
            case "GPort": return createGPort();
            case "GPoint": return createGPoint();
            case "GDimension": return createGDimension();
            case "GBounds": return createGBounds();
            case "GEdgePlacement": return createGEdgePlacement();
            case "GDecoration": return createGDecoration();
            case "GEdgeDecorationPlacement": return createGEdgeDecorationPlacement();
            case "GShapeDecorationPlacement": return createGShapeDecorationPlacement();
            case "ExtraLayoutOptions": return createExtraLayoutOptions();
            // Map entries are plain dynamic entries; the lists typed by this class behave as EMaps.
            case "StringToObjectMapEntry": return new DynamicEObjectImpl.BasicEMapEntry<String, Object>(eClass);
            // For example an EClass named GModelElement produces: The class 'GModelElement' is not
            // a valid classifier.
            default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Each typed creator below returns a fresh instance that has no container and no resource
     * until the caller adds it to one.
     */
    @Override
    public GModelRoot createGModelRoot() {
        return new GModelRootImpl();
    }

    @Override
    public GGraph createGGraph() {
        return new GGraphImpl();
    }

    @Override
    public GNode createGNode() {
        return new GNodeImpl();
    }

    @Override
    public GEdge createGEdge() {
        return new GEdgeImpl();
    }

    @Override
    public GLabel createGLabel() {
        return new GLabelImpl();
    }

    @Override
    public GCompartment createGCompartment() {
        return new GCompartmentImpl();
    }

    @Override
    public GPort createGPort() {
        return new GPortImpl();
    }

    @Override
    public GPoint createGPoint() {
        return new GPointImpl();
    }

    @Override
    public GDimension createGDimension() {
        return new GDimensionImpl();
    }

    @Override
    public GBounds createGBounds() {
        return new GBoundsImpl();
    }

    @Override
    public GEdgePlacement createGEdgePlacement() {
        return new GEdgePlacementImpl();
    }

    @Override
    public GDecoration createGDecoration() {
        return new GDecorationImpl();
    }

    @Override
    public GEdgeDecorationPlacement createGEdgeDecorationPlacement() {
        return new GEdgeDecorationPlacementImpl();
    }

    @Override
    public GShapeDecorationPlacement createGShapeDecorationPlacement() {
        return new GShapeDecorationPlacementImpl();
    }

    @Override
    public ExtraLayoutOptions createExtraLayoutOptions() {
        return new ExtraLayoutOptionsImpl();
    }

    @Override
    public GraphPackage getGraphPackage() {
        // The cast assumes the linked package is a GraphPackage; the value is null until an
        // EPackage has taken this factory as its factory instance, since EMF links package and
        // factory in both directions.
        return (GraphPackage) getEPackage();
    }
}
