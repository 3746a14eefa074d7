/*
 * Describes the graph metamodel as an EPackage: name, namespace URI and prefix, one EClass getter
 * for each of its twenty-four classes, and the nested Literals interface whose constants the
 * accessor interfaces pass to eGet and eSet. Initialization is a chain: the first read of a
 * Literals constant reads eINSTANCE, which runs GraphPackageImpl.init, and then each constant
 * fetches its class and that class's features by name. Renaming a feature in the metamodel means
 * changing the matching string passed to getEStructuralFeature here.
 */
package cn.com.norromex.artstudio.charon.glsp.graph;

import cn.com.norromex.artstudio.charon.glsp.graph.impl.GraphPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The graphical model exchanged with the diagram client, with this server's decorations and layout options.
 */
public interface GraphPackage extends EPackage {
    String eNAME = "graph";

    String eNS_URI = "http://www.eclipse.org/glsp/graph";

    String eNS_PREFIX = "graph";

    /**
     * Literals reads every class from this instance, so GraphPackageImpl.init has to return the
     * package with its classes and features already in place; the three strings above are
     * compile-time constants and need no initialization.
     */
    GraphPackage eINSTANCE = GraphPackageImpl.init();

    /**
     * The class getters run in the same order as the Literals block below, and each constant there
     * holds what its getter returned at initialization.
     */
    EClass getGArgumentable();

    EClass getGModelElement();

    EClass getGModelRoot();

    EClass getGBoundsAware();

    EClass getGLayouting();

    EClass getGEdgeLayoutable();

    EClass getGAlignable();

    EClass getGShapeElement();

    EClass getGGraph();

    EClass getGNode();

    EClass getGEdge();

    EClass getGLabel();

    EClass getGCompartment();

    EClass getGPort();

    EClass getGPoint();

    EClass getGDimension();

    EClass getGBounds();

    EClass getGEdgePlacement();

    EClass getGDecoration();

    EClass getGDecorationPlacement();

    EClass getGEdgeDecorationPlacement();

    EClass getGShapeDecorationPlacement();

    EClass getExtraLayoutOptions();

    /**
     * Has a getter like the other classes, but GraphFactory declares no create method for it.
     */
    EClass getStringToObjectMapEntry();

    GraphFactory getGraphFactory();

    /**
     * The classes and features, looked up by name once the package is built.
     */
    interface Literals {
        /**
         * Each EClass constant comes before the features read from it, which Java enforces: an
         * interface field initializer may not use a later field by its simple name, and the fields
         * initialize top to bottom.
         */
        EClass GARGUMENTABLE = eINSTANCE.getGArgumentable();
        /**
         * getEStructuralFeature returns null for a name the class lacks, so a misspelled name
         * leaves this constant null instead of failing here; a name that exists but is an
         * attribute makes the cast throw ClassCastException, surfacing as
         * ExceptionInInitializerError on first use of Literals.
         */
        EReference GARGUMENTABLE__ARGS = (EReference) GARGUMENTABLE.getEStructuralFeature("args");
        EClass GMODEL_ELEMENT = eINSTANCE.getGModelElement();
        EAttribute GMODEL_ELEMENT__ID = (EAttribute) GMODEL_ELEMENT.getEStructuralFeature("id");
        /**
         * An attribute with many values: GModelElement.getCssClasses casts its eGet result to
         * EList<String> and offers no setter.
         */
        EAttribute GMODEL_ELEMENT__CSS_CLASSES = (EAttribute) GMODEL_ELEMENT.getEStructuralFeature("cssClasses");
        EReference GMODEL_ELEMENT__CHILDREN = (EReference) GMODEL_ELEMENT.getEStructuralFeature("children");
        EReference GMODEL_ELEMENT__PARENT = (EReference) GMODEL_ELEMENT.getEStructuralFeature("parent");
        EAttribute GMODEL_ELEMENT__TRACE = (EAttribute) GMODEL_ELEMENT.getEStructuralFeature("trace");
        EAttribute GMODEL_ELEMENT__TYPE = (EAttribute) GMODEL_ELEMENT.getEStructuralFeature("type");
        EAttribute GMODEL_ELEMENT__SEMANTIC_TYPE = (EAttribute) GMODEL_ELEMENT.getEStructuralFeature("semanticType");
        EClass GMODEL_ROOT = eINSTANCE.getGModelRoot();
        EReference GMODEL_ROOT__CANVAS_BOUNDS = (EReference) GMODEL_ROOT.getEStructuralFeature("canvasBounds");
        EAttribute GMODEL_ROOT__REVISION = (EAttribute) GMODEL_ROOT.getEStructuralFeature("revision");
        EClass GBOUNDS_AWARE = eINSTANCE.getGBoundsAware();
        EReference GBOUNDS_AWARE__POSITION = (EReference) GBOUNDS_AWARE.getEStructuralFeature("position");
        EReference GBOUNDS_AWARE__SIZE = (EReference) GBOUNDS_AWARE.getEStructuralFeature("size");
        EClass GLAYOUTING = eINSTANCE.getGLayouting();
        EAttribute GLAYOUTING__LAYOUT = (EAttribute) GLAYOUTING.getEStructuralFeature("layout");
        /**
         * layoutOptions is a reference, and GLayouting casts its value to EMap<String, Object>;
         * args above is read the same way in GArgumentable.
         */
        EReference GLAYOUTING__LAYOUT_OPTIONS = (EReference) GLAYOUTING.getEStructuralFeature("layoutOptions");
        EReference GLAYOUTING__EXTRA_LAYOUT_OPTIONS = (EReference) GLAYOUTING.getEStructuralFeature("extraLayoutOptions");
        EClass GEDGE_LAYOUTABLE = eINSTANCE.getGEdgeLayoutable();
        EReference GEDGE_LAYOUTABLE__EDGE_PLACEMENT = (EReference) GEDGE_LAYOUTABLE.getEStructuralFeature("edgePlacement");
        EClass GALIGNABLE = eINSTANCE.getGAlignable();
        EReference GALIGNABLE__ALIGNMENT = (EReference) GALIGNABLE.getEStructuralFeature("alignment");
        EClass GSHAPE_ELEMENT = eINSTANCE.getGShapeElement();
        EClass GGRAPH = eINSTANCE.getGGraph();
        EClass GNODE = eINSTANCE.getGNode();
        EClass GEDGE = eINSTANCE.getGEdge();
        /**
         * routingPoints is a reference to point objects, read as EList<GPoint>.
         */
        EReference GEDGE__ROUTING_POINTS = (EReference) GEDGE.getEStructuralFeature("routingPoints");
        /**
         * The string ids are features of their own, separate from the source and target references
         * below; the edge builder writes both forms.
         */
        EAttribute GEDGE__SOURCE_ID = (EAttribute) GEDGE.getEStructuralFeature("sourceId");
        EAttribute GEDGE__TARGET_ID = (EAttribute) GEDGE.getEStructuralFeature("targetId");
        EReference GEDGE__SOURCE = (EReference) GEDGE.getEStructuralFeature("source");
        EReference GEDGE__TARGET = (EReference) GEDGE.getEStructuralFeature("target");
        EAttribute GEDGE__ROUTER_KIND = (EAttribute) GEDGE.getEStructuralFeature("routerKind");
        EClass GLABEL = eINSTANCE.getGLabel();
        EAttribute GLABEL__TEXT = (EAttribute) GLABEL.getEStructuralFeature("text");
        /**
         * GLabel reads this feature through isMultiLine and writes it through setIsMultiLine.
         */
        EAttribute GLABEL__IS_MULTI_LINE = (EAttribute) GLABEL.getEStructuralFeature("isMultiLine");
        EClass GCOMPARTMENT = eINSTANCE.getGCompartment();
        EClass GPORT = eINSTANCE.getGPort();
        EClass GPOINT = eINSTANCE.getGPoint();
        /**
         * GPOINT__X and GBOUNDS__X are different constants though both look up "x", each on its
         * own class; an accessor must pass the constant of its own class.
         */
        EAttribute GPOINT__X = (EAttribute) GPOINT.getEStructuralFeature("x");
        EAttribute GPOINT__Y = (EAttribute) GPOINT.getEStructuralFeature("y");
        EClass GDIMENSION = eINSTANCE.getGDimension();
        EAttribute GDIMENSION__WIDTH = (EAttribute) GDIMENSION.getEStructuralFeature("width");
        EAttribute GDIMENSION__HEIGHT = (EAttribute) GDIMENSION.getEStructuralFeature("height");
        EClass GBOUNDS = eINSTANCE.getGBounds();
        EAttribute GBOUNDS__X = (EAttribute) GBOUNDS.getEStructuralFeature("x");
        EAttribute GBOUNDS__Y = (EAttribute) GBOUNDS.getEStructuralFeature("y");
        EAttribute GBOUNDS__WIDTH = (EAttribute) GBOUNDS.getEStructuralFeature("width");
        EAttribute GBOUNDS__HEIGHT = (EAttribute) GBOUNDS.getEStructuralFeature("height");
        EClass GEDGE_PLACEMENT = eINSTANCE.getGEdgePlacement();
        EAttribute GEDGE_PLACEMENT__ROTATE = (EAttribute) GEDGE_PLACEMENT.getEStructuralFeature("rotate");
        EAttribute GEDGE_PLACEMENT__SIDE = (EAttribute) GEDGE_PLACEMENT.getEStructuralFeature("side");
        EAttribute GEDGE_PLACEMENT__POSITION = (EAttribute) GEDGE_PLACEMENT.getEStructuralFeature("position");
        EAttribute GEDGE_PLACEMENT__OFFSET = (EAttribute) GEDGE_PLACEMENT.getEStructuralFeature("offset");
        EClass GDECORATION = eINSTANCE.getGDecoration();
        EAttribute GDECORATION__DECORATION_TYPE = (EAttribute) GDECORATION.getEStructuralFeature("decorationType");
        EReference GDECORATION__DECORATION_PLACEMENT = (EReference) GDECORATION.getEStructuralFeature("decorationPlacement");
        EClass GDECORATION_PLACEMENT = eINSTANCE.getGDecorationPlacement();
        /**
         * The scales are read as boxed Double, so null can stand for a scale that was not given.
         */
        EAttribute GDECORATION_PLACEMENT__SCALE_X = (EAttribute) GDECORATION_PLACEMENT.getEStructuralFeature("scaleX");
        EAttribute GDECORATION_PLACEMENT__SCALE_Y = (EAttribute) GDECORATION_PLACEMENT.getEStructuralFeature("scaleY");
        EClass GEDGE_DECORATION_PLACEMENT = eINSTANCE.getGEdgeDecorationPlacement();
        EAttribute GEDGE_DECORATION_PLACEMENT__DECORATION_POSITION = (EAttribute) GEDGE_DECORATION_PLACEMENT.getEStructuralFeature("decorationPosition");
        EClass GSHAPE_DECORATION_PLACEMENT = eINSTANCE.getGShapeDecorationPlacement();
        EAttribute GSHAPE_DECORATION_PLACEMENT__H_ALIGN = (EAttribute) GSHAPE_DECORATION_PLACEMENT.getEStructuralFeature("hAlign");
        EAttribute GSHAPE_DECORATION_PLACEMENT__V_ALIGN = (EAttribute) GSHAPE_DECORATION_PLACEMENT.getEStructuralFeature("vAlign");
        /**
         * The gaps are unboxed to double by GShapeDecorationPlacement, unlike the scales.
         */
        EAttribute GSHAPE_DECORATION_PLACEMENT__H_GAP = (EAttribute) GSHAPE_DECORATION_PLACEMENT.getEStructuralFeature("hGap");
        EAttribute GSHAPE_DECORATION_PLACEMENT__V_GAP = (EAttribute) GSHAPE_DECORATION_PLACEMENT.getEStructuralFeature("vGap");
        EClass EXTRA_LAYOUT_OPTIONS = eINSTANCE.getExtraLayoutOptions();
        /**
         * Paddings are read as boxed Double in ExtraLayoutOptions, so each side may be null.
         */
        EAttribute EXTRA_LAYOUT_OPTIONS__PADDING_TOP = (EAttribute) EXTRA_LAYOUT_OPTIONS.getEStructuralFeature("paddingTop");
        EAttribute EXTRA_LAYOUT_OPTIONS__PADDING_BOTTOM = (EAttribute) EXTRA_LAYOUT_OPTIONS.getEStructuralFeature("paddingBottom");
        EAttribute EXTRA_LAYOUT_OPTIONS__PADDING_LEFT = (EAttribute) EXTRA_LAYOUT_OPTIONS.getEStructuralFeature("paddingLeft");
        EAttribute EXTRA_LAYOUT_OPTIONS__PADDING_RIGHT = (EAttribute) EXTRA_LAYOUT_OPTIONS.getEStructuralFeature("paddingRight");
        EClass STRING_TO_OBJECT_MAP_ENTRY = eINSTANCE.getStringToObjectMapEntry();
    }
}
