/*
 * Every EClass is created first, then linked to its supertypes, then given its attributes and
 * references, because reference() needs its target class to exist. Three private helpers create
 * classes, attributes and references and append each to its owner, so call order fixes classifier
 * and feature order. The getters return the EClass fields that build() fills, and the private
 * constructor means only code in this class creates instances.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GArgumentable;
import cn.com.norromex.artstudio.charon.glsp.graph.GModelElement;
import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot;
import cn.com.norromex.artstudio.charon.glsp.graph.GBoundsAware;
import cn.com.norromex.artstudio.charon.glsp.graph.GLayouting;
import cn.com.norromex.artstudio.charon.glsp.graph.GEdgeLayoutable;
import cn.com.norromex.artstudio.charon.glsp.graph.GAlignable;
import cn.com.norromex.artstudio.charon.glsp.graph.GShapeElement;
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
import cn.com.norromex.artstudio.charon.glsp.graph.GDecorationPlacement;
import cn.com.norromex.artstudio.charon.glsp.graph.GEdgeDecorationPlacement;
import cn.com.norromex.artstudio.charon.glsp.graph.GShapeDecorationPlacement;
import cn.com.norromex.artstudio.charon.glsp.graph.ExtraLayoutOptions;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphFactory;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Builds the graph metamodel in code: one EClass per type, with the features' real names,
 * containment and multiplicity. init() builds it once, freezes it and registers it under eNS_URI.
 */
public class GraphPackageImpl extends EPackageImpl implements GraphPackage {
    /**
     * One field per EClass; all stay null until build() runs on that instance, so the getters
     * return null on any instance that has not been built.
     */
    private EClass gArgumentableEClass;
    private EClass gModelElementEClass;
    private EClass gModelRootEClass;
    private EClass gBoundsAwareEClass;
    private EClass gLayoutingEClass;
    private EClass gEdgeLayoutableEClass;
    private EClass gAlignableEClass;
    private EClass gShapeElementEClass;
    private EClass gGraphEClass;
    private EClass gNodeEClass;
    private EClass gEdgeEClass;
    private EClass gLabelEClass;
    private EClass gCompartmentEClass;
    private EClass gPortEClass;
    private EClass gPointEClass;
    private EClass gDimensionEClass;
    private EClass gBoundsEClass;
    private EClass gEdgePlacementEClass;
    private EClass gDecorationEClass;
    private EClass gDecorationPlacementEClass;
    private EClass gEdgeDecorationPlacementEClass;
    private EClass gShapeDecorationPlacementEClass;
    private EClass extraLayoutOptionsEClass;
    private EClass stringToObjectMapEntryEClass;

    /**
     * Passing the factory here links it to this package, which is what lets that factory's
     * getEPackage return this package.
     */
    private GraphPackageImpl() {
        super(eNS_URI, GraphFactory.eINSTANCE);
    }

    /**
     * Set to true before build() starts, so any later call, including one made while building,
     * takes the registry branch instead of building a second time.
     */
    private static boolean isInited = false;

    public static GraphPackage init() {
        // getEPackage resolves a registry descriptor to its package, unlike the raw get below.
        if (isInited) return (GraphPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
        // The raw get returns whatever object is stored, so a descriptor or a package of another
        // class is not reused and a new GraphPackageImpl is built instead.
        Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
        GraphPackageImpl thePackage = registered instanceof GraphPackageImpl ? (GraphPackageImpl) registered : new GraphPackageImpl();
        isInited = true;
        // Touching EcorePackage.eINSTANCE makes sure Ecore's own package is initialized before
        // build() asks it for EString, EInt, EDouble and the other data types.
        EcorePackage.eINSTANCE.eClass();
        thePackage.build();
        // freeze() comes after build() so the package is marked complete only once every class and
        // feature is in place.
        thePackage.freeze();
        // The put replaces any descriptor or earlier entry, so later lookups under eNS_URI,
        // including the early-return branch above, find this built instance.
        EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
        return thePackage;
    }

    /**
     * Each getter returns the EClass that build() stored in its field.
     */
    @Override
    public EClass getGArgumentable() {
        return gArgumentableEClass;
    }

    @Override
    public EClass getGModelElement() {
        return gModelElementEClass;
    }

    @Override
    public EClass getGModelRoot() {
        return gModelRootEClass;
    }

    @Override
    public EClass getGBoundsAware() {
        return gBoundsAwareEClass;
    }

    @Override
    public EClass getGLayouting() {
        return gLayoutingEClass;
    }

    @Override
    public EClass getGEdgeLayoutable() {
        return gEdgeLayoutableEClass;
    }

    @Override
    public EClass getGAlignable() {
        return gAlignableEClass;
    }

    @Override
    public EClass getGShapeElement() {
        return gShapeElementEClass;
    }

    @Override
    public EClass getGGraph() {
        return gGraphEClass;
    }

    @Override
    public EClass getGNode() {
        return gNodeEClass;
    }

    @Override
    public EClass getGEdge() {
        return gEdgeEClass;
    }

    @Override
    public EClass getGLabel() {
        return gLabelEClass;
    }

    @Override
    public EClass getGCompartment() {
        return gCompartmentEClass;
    }

    @Override
    public EClass getGPort() {
        return gPortEClass;
    }

    @Override
    public EClass getGPoint() {
        return gPointEClass;
    }

    @Override
    public EClass getGDimension() {
        return gDimensionEClass;
    }

    @Override
    public EClass getGBounds() {
        return gBoundsEClass;
    }

    @Override
    public EClass getGEdgePlacement() {
        return gEdgePlacementEClass;
    }

    @Override
    public EClass getGDecoration() {
        return gDecorationEClass;
    }

    @Override
    public EClass getGDecorationPlacement() {
        return gDecorationPlacementEClass;
    }

    @Override
    public EClass getGEdgeDecorationPlacement() {
        return gEdgeDecorationPlacementEClass;
    }

    @Override
    public EClass getGShapeDecorationPlacement() {
        return gShapeDecorationPlacementEClass;
    }

    @Override
    public EClass getExtraLayoutOptions() {
        return extraLayoutOptionsEClass;
    }

    /**
     * Instances of this class back the args and layoutOptions maps; GraphFactoryImpl creates them
     * as map entries.
     */
    @Override
    public EClass getStringToObjectMapEntry() {
        return stringToObjectMapEntryEClass;
    }

    /**
     * Returns the factory passed to the constructor, cast to GraphFactory.
     */
    @Override
    public GraphFactory getGraphFactory() {
        return (GraphFactory) getEFactoryInstance();
    }

    /**
     * Order matters here: classes exist before any supertype link or feature refers to them, and
     * the children and parent opposites are set only after both features have been added, one
     * setEOpposite call per side; createResource runs last on the finished package.
     */
    private void build() {
        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);
        EcorePackage ecore = EcorePackage.eINSTANCE;
        // Because its instance class is java.util.Map.Entry and it has features named key and
        // value, EMF treats this class as a map entry, which makes the many-valued containment
        // references typed by it (args, layoutOptions) behave as EMaps keyed by String.
        stringToObjectMapEntryEClass = eClass("StringToObjectMapEntry", java.util.Map.Entry.class, false, false);
        attribute(stringToObjectMapEntryEClass, "key", ecore.getEString(), false);
        attribute(stringToObjectMapEntryEClass, "value", ecore.getEJavaObject(), false);
        // The last two arguments are isAbstract and isInterface: GArgumentable, GBoundsAware,
        // GLayouting, GEdgeLayoutable and GAlignable are both, GModelElement, GShapeElement and
        // GDecorationPlacement are abstract only, and the rest can be instantiated.
        gArgumentableEClass = eClass("GArgumentable", GArgumentable.class, true, true);
        gModelElementEClass = eClass("GModelElement", GModelElement.class, true, false);
        gModelRootEClass = eClass("GModelRoot", GModelRoot.class, false, false);
        gBoundsAwareEClass = eClass("GBoundsAware", GBoundsAware.class, true, true);
        gLayoutingEClass = eClass("GLayouting", GLayouting.class, true, true);
        gEdgeLayoutableEClass = eClass("GEdgeLayoutable", GEdgeLayoutable.class, true, true);
        gAlignableEClass = eClass("GAlignable", GAlignable.class, true, true);
        gShapeElementEClass = eClass("GShapeElement", GShapeElement.class, true, false);
        gGraphEClass = eClass("GGraph", GGraph.class, false, false);
        gNodeEClass = eClass("GNode", GNode.class, false, false);
        gEdgeEClass = eClass("GEdge", GEdge.class, false, false);
        gLabelEClass = eClass("GLabel", GLabel.class, false, false);
        gCompartmentEClass = eClass("GCompartment", GCompartment.class, false, false);
        gPortEClass = eClass("GPort", GPort.class, false, false);
        gPointEClass = eClass("GPoint", GPoint.class, false, false);
        gDimensionEClass = eClass("GDimension", GDimension.class, false, false);
        gBoundsEClass = eClass("GBounds", GBounds.class, false, false);
        gEdgePlacementEClass = eClass("GEdgePlacement", GEdgePlacement.class, false, false);
        gDecorationEClass = eClass("GDecoration", GDecoration.class, false, false);
        gDecorationPlacementEClass = eClass("GDecorationPlacement", GDecorationPlacement.class, true, false);
        gEdgeDecorationPlacementEClass = eClass("GEdgeDecorationPlacement", GEdgeDecorationPlacement.class, false, false);
        gShapeDecorationPlacementEClass = eClass("GShapeDecorationPlacement", GShapeDecorationPlacement.class, false, false);
        extraLayoutOptionsEClass = eClass("ExtraLayoutOptions", ExtraLayoutOptions.class, false, false);
        // EMF builds each class's full feature list from its supertypes in the order listed here,
        // then its own features, so reordering these lines changes feature IDs. Example: GGraph
        // gets args and the GModelElement features, then canvasBounds and revision via GModelRoot,
        // then position and size from GBoundsAware, then layout, layoutOptions and
        // extraLayoutOptions from GLayouting.
        gModelElementEClass.getESuperTypes().add(gArgumentableEClass);
        gModelRootEClass.getESuperTypes().add(gModelElementEClass);
        gShapeElementEClass.getESuperTypes().add(gModelElementEClass);
        gShapeElementEClass.getESuperTypes().add(gBoundsAwareEClass);
        gGraphEClass.getESuperTypes().add(gModelRootEClass);
        gGraphEClass.getESuperTypes().add(gBoundsAwareEClass);
        gGraphEClass.getESuperTypes().add(gLayoutingEClass);
        gNodeEClass.getESuperTypes().add(gShapeElementEClass);
        gNodeEClass.getESuperTypes().add(gEdgeLayoutableEClass);
        gNodeEClass.getESuperTypes().add(gLayoutingEClass);
        gEdgeEClass.getESuperTypes().add(gModelElementEClass);
        gLabelEClass.getESuperTypes().add(gShapeElementEClass);
        gLabelEClass.getESuperTypes().add(gEdgeLayoutableEClass);
        gLabelEClass.getESuperTypes().add(gAlignableEClass);
        gCompartmentEClass.getESuperTypes().add(gShapeElementEClass);
        gCompartmentEClass.getESuperTypes().add(gLayoutingEClass);
        gPortEClass.getESuperTypes().add(gShapeElementEClass);
        gDecorationEClass.getESuperTypes().add(gModelElementEClass);
        gEdgeDecorationPlacementEClass.getESuperTypes().add(gDecorationPlacementEClass);
        gShapeDecorationPlacementEClass.getESuperTypes().add(gDecorationPlacementEClass);
        // A many-valued containment of map entries, so every element inherits an EMap of String to
        // Object through GArgumentable.
        reference(gArgumentableEClass, "args", stringToObjectMapEntryEClass, true, true, false);
        attribute(gModelElementEClass, "id", ecore.getEString(), false);
        // The only many-valued attribute in the model, so cssClasses reads as a list of strings.
        attribute(gModelElementEClass, "cssClasses", ecore.getEString(), true);
        // Once the opposites are set, parent becomes the container side of children, so adding a
        // child sets its parent; being transient, parent is not serialized.
        reference(gModelElementEClass, "children", gModelElementEClass, true, true, false);
        reference(gModelElementEClass, "parent", gModelElementEClass, false, false, true);
        attribute(gModelElementEClass, "trace", ecore.getEString(), false);
        attribute(gModelElementEClass, "type", ecore.getEString(), false);
        attribute(gModelElementEClass, "semanticType", ecore.getEString(), false);
        // canvasBounds, position, size, edgePlacement, alignment and extraLayoutOptions are
        // single-valued containments, so setting one moves the value object out of any previous
        // container.
        reference(gModelRootEClass, "canvasBounds", gBoundsEClass, true, false, false);
        // revision is an EInt, so an unset value reads 0.
        attribute(gModelRootEClass, "revision", ecore.getEInt(), false);
        reference(gBoundsAwareEClass, "position", gPointEClass, true, false, false);
        reference(gBoundsAwareEClass, "size", gDimensionEClass, true, false, false);
        attribute(gLayoutingEClass, "layout", ecore.getEString(), false);
        reference(gLayoutingEClass, "layoutOptions", stringToObjectMapEntryEClass, true, true, false);
        reference(gLayoutingEClass, "extraLayoutOptions", extraLayoutOptionsEClass, true, false, false);
        reference(gEdgeLayoutableEClass, "edgePlacement", gEdgePlacementEClass, true, false, false);
        reference(gAlignableEClass, "alignment", gPointEClass, true, false, false);
        // The edge contains its routing points as an ordered list.
        reference(gEdgeEClass, "routingPoints", gPointEClass, true, true, false);
        // The id strings are ordinary persisted attributes, while source and target below are
        // transient references, so a saved edge keeps only sourceId and targetId.
        attribute(gEdgeEClass, "sourceId", ecore.getEString(), false);
        attribute(gEdgeEClass, "targetId", ecore.getEString(), false);
        reference(gEdgeEClass, "source", gModelElementEClass, false, false, true);
        reference(gEdgeEClass, "target", gModelElementEClass, false, false, true);
        attribute(gEdgeEClass, "routerKind", ecore.getEString(), false);
        attribute(gLabelEClass, "text", ecore.getEString(), false);
        // EBoolean attributes such as isMultiLine and rotate read false when unset.
        attribute(gLabelEClass, "isMultiLine", ecore.getEBoolean(), false);
        // x and y are primitive EDouble, so an unset point reads as 0.0, 0.0.
        attribute(gPointEClass, "x", ecore.getEDouble(), false);
        attribute(gPointEClass, "y", ecore.getEDouble(), false);
        attribute(gDimensionEClass, "width", ecore.getEDouble(), false);
        attribute(gDimensionEClass, "height", ecore.getEDouble(), false);
        attribute(gBoundsEClass, "x", ecore.getEDouble(), false);
        attribute(gBoundsEClass, "y", ecore.getEDouble(), false);
        attribute(gBoundsEClass, "width", ecore.getEDouble(), false);
        attribute(gBoundsEClass, "height", ecore.getEDouble(), false);
        attribute(gEdgePlacementEClass, "rotate", ecore.getEBoolean(), false);
        attribute(gEdgePlacementEClass, "side", ecore.getEString(), false);
        attribute(gEdgePlacementEClass, "position", ecore.getEDouble(), false);
        attribute(gEdgePlacementEClass, "offset", ecore.getEDouble(), false);
        attribute(gDecorationEClass, "decorationType", ecore.getEString(), false);
        reference(gDecorationEClass, "decorationPlacement", gDecorationPlacementEClass, true, false, false);
        // scaleX and scaleY use EDoubleObject, so an unset value reads null, unlike primitive
        // EDouble features such as hGap, which read 0.0; the four padding attributes follow the
        // same nullable rule.
        attribute(gDecorationPlacementEClass, "scaleX", ecore.getEDoubleObject(), false);
        attribute(gDecorationPlacementEClass, "scaleY", ecore.getEDoubleObject(), false);
        attribute(gEdgeDecorationPlacementEClass, "decorationPosition", ecore.getEString(), false);
        attribute(gShapeDecorationPlacementEClass, "hAlign", ecore.getEString(), false);
        attribute(gShapeDecorationPlacementEClass, "vAlign", ecore.getEString(), false);
        attribute(gShapeDecorationPlacementEClass, "hGap", ecore.getEDouble(), false);
        attribute(gShapeDecorationPlacementEClass, "vGap", ecore.getEDouble(), false);
        attribute(extraLayoutOptionsEClass, "paddingTop", ecore.getEDoubleObject(), false);
        attribute(extraLayoutOptionsEClass, "paddingBottom", ecore.getEDoubleObject(), false);
        attribute(extraLayoutOptionsEClass, "paddingLeft", ecore.getEDoubleObject(), false);
        attribute(extraLayoutOptionsEClass, "paddingRight", ecore.getEDoubleObject(), false);
        ((EReference) gModelElementEClass.getEStructuralFeature("children")).setEOpposite(
            (EReference) gModelElementEClass.getEStructuralFeature("parent"));
        ((EReference) gModelElementEClass.getEStructuralFeature("parent")).setEOpposite(
            (EReference) gModelElementEClass.getEStructuralFeature("children"));
        // createResource places the package in a resource with the namespace URI, so saved objects
        // can refer to these EClasses by that URI.
        createResource(eNS_URI);
    }

    /**
     * Appends the new class to this package's classifiers, so call order sets classifier order;
     * the instance class ties it to the Java interface that instances implement.
     */
    private EClass eClass(String name, Class<?> instanceClass, boolean isAbstract, boolean isInterface) {
        EClass eClass = EcoreFactory.eINSTANCE.createEClass();
        eClass.setName(name);
        eClass.setInstanceClass(instanceClass);
        eClass.setAbstract(isAbstract);
        eClass.setInterface(isInterface);
        getEClassifiers().add(eClass);
        return eClass;
    }

    /**
     * An upper bound of -1 means unbounded; the lower bound keeps its default of 0, so no
     * attribute created here is required.
     */
    private EAttribute attribute(EClass owner, String name, EClassifier type, boolean many) {
        EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
        attribute.setName(name);
        attribute.setEType(type);
        attribute.setUpperBound(many ? -1 : 1);
        owner.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    /**
     * resolveProxies is the inverse of containment: contained values are held directly, while
     * cross references resolve proxies when read; isTransient marks references left out of
     * serialization.
     */
    private EReference reference(EClass owner, String name, EClass type, boolean containment, boolean many, boolean isTransient) {
        EReference reference = EcoreFactory.eINSTANCE.createEReference();
        reference.setName(name);
        reference.setEType(type);
        reference.setContainment(containment);
        reference.setResolveProxies(!containment);
        reference.setUpperBound(many ? -1 : 1);
        reference.setTransient(isTransient);
        owner.getEStructuralFeatures().add(reference);
        return reference;
    }
}
