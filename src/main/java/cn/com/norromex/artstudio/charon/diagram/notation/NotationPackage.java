/*
 * Describes the notation model's EMF metadata: its name, namespace URI and prefix, one integer
 * classifier id per class, and for each class the integer ids of its structural features, with
 * their counts. The sixteen classes take classifier ids 0 to 15, in an order that differs from the
 * order they are declared in here. Each class numbers its features from 0, repeating the ids of
 * the features it shares with its ancestors at the same positions before adding its own. Getter
 * methods return the EClass, EAttribute and EReference objects of the package singleton, and the
 * nested Literals interface caches those objects in constants. NotationFactory has create methods
 * for ten of the classes; UView, UGraphElement, UTypeElement, UContainable, UArgumentable and
 * ULayoutable have none there.
 */
package cn.com.norromex.artstudio.charon.diagram.notation;

import cn.com.norromex.artstudio.charon.diagram.notation.impl.NotationPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface NotationPackage extends EPackage {
    String eNAME = "notation";

    /**
     * Namespace URI that identifies this package in EMF's package registry and in serialized
     * models, so models saved under one URI are not matched to this package if the value changes.
     */
    String eNS_URI = "http://www.norromex.com/artstudio/graph/notation";

    String eNS_PREFIX = "notation";

    /**
     * Singleton returned by NotationPackageImpl.init() when this interface is first initialized;
     * every Literals constant below is read from this one instance.
     */
    NotationPackage eINSTANCE = NotationPackageImpl.init();

    /**
     * Classifier id 8; its two features, args and layoutOptions, take ids 0 and 1, and every other
     * class except SEMANTIC_REFERENCE repeats them at 0 and 1.
     */
    int UARGUMENTABLE = 8;
    int UARGUMENTABLE__ARGS = 0;
    int UARGUMENTABLE__LAYOUT_OPTIONS = 1;
    /**
     * Each _FEATURE_COUNT is one past the highest feature id of its class, here 2 for ids 0 and 1,
     * and a subclass's own ids start at its parent's count. Adding a feature to an ancestor
     * therefore shifts every later id, and the count, in each class that repeats the ancestor's
     * range.
     */
    int UARGUMENTABLE_FEATURE_COUNT = 2;
    /**
     * No class in this package declares operations, so each _OPERATION_COUNT is 0.
     */
    int UARGUMENTABLE_OPERATION_COUNT = 0;
    /**
     * Ids 0 and 1 repeat UARGUMENTABLE; gModelType, semantic and notationType follow at 2 to 4,
     * giving a count of 5.
     */
    int UTYPE_ELEMENT = 5;
    int UTYPE_ELEMENT__ARGS = 0;
    int UTYPE_ELEMENT__LAYOUT_OPTIONS = 1;
    int UTYPE_ELEMENT__GMODEL_TYPE = 2;
    int UTYPE_ELEMENT__SEMANTIC = 3;
    int UTYPE_ELEMENT__NOTATION_TYPE = 4;
    int UTYPE_ELEMENT_FEATURE_COUNT = 5;
    int UTYPE_ELEMENT_OPERATION_COUNT = 0;
    /**
     * Repeats UTYPE_ELEMENT's ids 0 to 4, since the interface extends UTypeElement, then adds
     * children at 5, owner at 6 and decoration at 7.
     */
    int UCONTAINABLE = 7;
    int UCONTAINABLE__ARGS = 0;
    int UCONTAINABLE__LAYOUT_OPTIONS = 1;
    int UCONTAINABLE__GMODEL_TYPE = 2;
    int UCONTAINABLE__SEMANTIC = 3;
    int UCONTAINABLE__NOTATION_TYPE = 4;
    int UCONTAINABLE__CHILDREN = 5;
    int UCONTAINABLE__OWNER = 6;
    int UCONTAINABLE__DECORATION = 7;
    int UCONTAINABLE_FEATURE_COUNT = 8;
    int UCONTAINABLE_OPERATION_COUNT = 0;
    /**
     * Ids 0 to 11 match ULAYOUTABLE's; label at 12 and revision at 13 are the only features the
     * class declares itself, matching its two feature getters below. UDIAGRAM and UTREE reuse all
     * fourteen ids.
     */
    int UVIEW = 0;
    int UVIEW__ARGS = 0;
    int UVIEW__LAYOUT_OPTIONS = 1;
    int UVIEW__GMODEL_TYPE = 2;
    int UVIEW__SEMANTIC = 3;
    int UVIEW__NOTATION_TYPE = 4;
    int UVIEW__CHILDREN = 5;
    int UVIEW__OWNER = 6;
    int UVIEW__DECORATION = 7;
    int UVIEW__VISIBLE = 8;
    int UVIEW__ALIGNMENT = 9;
    int UVIEW__REFERENCE_VIEW = 10;
    int UVIEW__LAYOUT = 11;
    int UVIEW__LABEL = 12;
    int UVIEW__REVISION = 13;
    int UVIEW_FEATURE_COUNT = 14;
    int UVIEW_OPERATION_COUNT = 0;
    /**
     * Extends UCONTAINABLE's 0 to 7 with visible at 8, alignment at 9 and referenceView at 10;
     * UEDGE keeps 0 to 10 and puts source at 11, so an edge has no layout id.
     */
    int UGRAPH_ELEMENT = 4;
    int UGRAPH_ELEMENT__ARGS = 0;
    int UGRAPH_ELEMENT__LAYOUT_OPTIONS = 1;
    int UGRAPH_ELEMENT__GMODEL_TYPE = 2;
    int UGRAPH_ELEMENT__SEMANTIC = 3;
    int UGRAPH_ELEMENT__NOTATION_TYPE = 4;
    int UGRAPH_ELEMENT__CHILDREN = 5;
    int UGRAPH_ELEMENT__OWNER = 6;
    int UGRAPH_ELEMENT__DECORATION = 7;
    int UGRAPH_ELEMENT__VISIBLE = 8;
    int UGRAPH_ELEMENT__ALIGNMENT = 9;
    int UGRAPH_ELEMENT__REFERENCE_VIEW = 10;
    int UGRAPH_ELEMENT_FEATURE_COUNT = 11;
    int UGRAPH_ELEMENT_OPERATION_COUNT = 0;
    /**
     * Adds only layout, at 11, after UGRAPH_ELEMENT's 0 to 10; UNODE, ULABEL, UVIEW, UPORT,
     * UCOMPARTMENT, UDIAGRAM, UTREE and UREF_NODE all share ids 0 to 11 with it.
     */
    int ULAYOUTABLE = 12;
    int ULAYOUTABLE__ARGS = 0;
    int ULAYOUTABLE__LAYOUT_OPTIONS = 1;
    int ULAYOUTABLE__GMODEL_TYPE = 2;
    int ULAYOUTABLE__SEMANTIC = 3;
    int ULAYOUTABLE__NOTATION_TYPE = 4;
    int ULAYOUTABLE__CHILDREN = 5;
    int ULAYOUTABLE__OWNER = 6;
    int ULAYOUTABLE__DECORATION = 7;
    int ULAYOUTABLE__VISIBLE = 8;
    int ULAYOUTABLE__ALIGNMENT = 9;
    int ULAYOUTABLE__REFERENCE_VIEW = 10;
    int ULAYOUTABLE__LAYOUT = 11;
    int ULAYOUTABLE_FEATURE_COUNT = 12;
    int ULAYOUTABLE_OPERATION_COUNT = 0;
    /**
     * Position at 12 and dimension at 13 follow the layoutable ids; UPORT, UCOMPARTMENT and
     * UREF_NODE repeat 0 to 13 and add their own features from 14.
     */
    int UNODE = 1;
    int UNODE__ARGS = 0;
    int UNODE__LAYOUT_OPTIONS = 1;
    int UNODE__GMODEL_TYPE = 2;
    int UNODE__SEMANTIC = 3;
    int UNODE__NOTATION_TYPE = 4;
    int UNODE__CHILDREN = 5;
    int UNODE__OWNER = 6;
    int UNODE__DECORATION = 7;
    int UNODE__VISIBLE = 8;
    int UNODE__ALIGNMENT = 9;
    int UNODE__REFERENCE_VIEW = 10;
    int UNODE__LAYOUT = 11;
    int UNODE__POSITION = 12;
    int UNODE__DIMENSION = 13;
    int UNODE_FEATURE_COUNT = 14;
    int UNODE_OPERATION_COUNT = 0;
    /**
     * Source, target and bendPoints take 11 to 13, right after UGRAPH_ELEMENT's range, so
     * UEDGE__SOURCE and UNODE__LAYOUT are both 11 but name different features; an id only has
     * meaning together with its class.
     */
    int UEDGE = 2;
    int UEDGE__ARGS = 0;
    int UEDGE__LAYOUT_OPTIONS = 1;
    int UEDGE__GMODEL_TYPE = 2;
    int UEDGE__SEMANTIC = 3;
    int UEDGE__NOTATION_TYPE = 4;
    int UEDGE__CHILDREN = 5;
    int UEDGE__OWNER = 6;
    int UEDGE__DECORATION = 7;
    int UEDGE__VISIBLE = 8;
    int UEDGE__ALIGNMENT = 9;
    int UEDGE__REFERENCE_VIEW = 10;
    int UEDGE__SOURCE = 11;
    int UEDGE__TARGET = 12;
    int UEDGE__BEND_POINTS = 13;
    int UEDGE_FEATURE_COUNT = 14;
    int UEDGE_OPERATION_COUNT = 0;
    /**
     * Numbered from 0 with only its own two features, elementId and gModelType, since the
     * interface extends EObject directly; its GMODEL_TYPE id is 1, whereas
     * UTYPE_ELEMENT__GMODEL_TYPE is 2.
     */
    int SEMANTIC_REFERENCE = 3;
    int SEMANTIC_REFERENCE__ELEMENT_ID = 0;
    int SEMANTIC_REFERENCE__GMODEL_TYPE = 1;
    int SEMANTIC_REFERENCE_FEATURE_COUNT = 2;
    int SEMANTIC_REFERENCE_OPERATION_COUNT = 0;
    /**
     * Adds only view, at 8, after UCONTAINABLE's 0 to 7, so a viewpoint has no visible, alignment
     * or layout ids.
     */
    int UVIEWPOINT = 6;
    int UVIEWPOINT__ARGS = 0;
    int UVIEWPOINT__LAYOUT_OPTIONS = 1;
    int UVIEWPOINT__GMODEL_TYPE = 2;
    int UVIEWPOINT__SEMANTIC = 3;
    int UVIEWPOINT__NOTATION_TYPE = 4;
    int UVIEWPOINT__CHILDREN = 5;
    int UVIEWPOINT__OWNER = 6;
    int UVIEWPOINT__DECORATION = 7;
    int UVIEWPOINT__VIEW = 8;
    int UVIEWPOINT_FEATURE_COUNT = 9;
    int UVIEWPOINT_OPERATION_COUNT = 0;
    /**
     * Text at 12 and position at 13 follow ULAYOUTABLE's 0 to 11, so ULABEL__POSITION is 13 while
     * UNODE__POSITION is 12.
     */
    int ULABEL = 9;
    int ULABEL__ARGS = 0;
    int ULABEL__LAYOUT_OPTIONS = 1;
    int ULABEL__GMODEL_TYPE = 2;
    int ULABEL__SEMANTIC = 3;
    int ULABEL__NOTATION_TYPE = 4;
    int ULABEL__CHILDREN = 5;
    int ULABEL__OWNER = 6;
    int ULABEL__DECORATION = 7;
    int ULABEL__VISIBLE = 8;
    int ULABEL__ALIGNMENT = 9;
    int ULABEL__REFERENCE_VIEW = 10;
    int ULABEL__LAYOUT = 11;
    int ULABEL__TEXT = 12;
    int ULABEL__POSITION = 13;
    int ULABEL_FEATURE_COUNT = 14;
    int ULABEL_OPERATION_COUNT = 0;
    /**
     * Shares ids 0 to 13 with UNODE, then adds side at 14, direction at 15 and outPercent at 16,
     * giving 17, the largest count in the package.
     */
    int UPORT = 10;
    int UPORT__ARGS = 0;
    int UPORT__LAYOUT_OPTIONS = 1;
    int UPORT__GMODEL_TYPE = 2;
    int UPORT__SEMANTIC = 3;
    int UPORT__NOTATION_TYPE = 4;
    int UPORT__CHILDREN = 5;
    int UPORT__OWNER = 6;
    int UPORT__DECORATION = 7;
    int UPORT__VISIBLE = 8;
    int UPORT__ALIGNMENT = 9;
    int UPORT__REFERENCE_VIEW = 10;
    int UPORT__LAYOUT = 11;
    int UPORT__POSITION = 12;
    int UPORT__DIMENSION = 13;
    int UPORT__SIDE = 14;
    int UPORT__DIRECTION = 15;
    int UPORT__OUT_PERCENT = 16;
    int UPORT_FEATURE_COUNT = 17;
    int UPORT_OPERATION_COUNT = 0;
    /**
     * The interface extends UNode, so ids 0 to 13 match UNODE; childType at 14 and fixedLabel at
     * 15 bring the count to 16.
     */
    int UCOMPARTMENT = 11;
    int UCOMPARTMENT__ARGS = 0;
    int UCOMPARTMENT__LAYOUT_OPTIONS = 1;
    int UCOMPARTMENT__GMODEL_TYPE = 2;
    int UCOMPARTMENT__SEMANTIC = 3;
    int UCOMPARTMENT__NOTATION_TYPE = 4;
    int UCOMPARTMENT__CHILDREN = 5;
    int UCOMPARTMENT__OWNER = 6;
    int UCOMPARTMENT__DECORATION = 7;
    int UCOMPARTMENT__VISIBLE = 8;
    int UCOMPARTMENT__ALIGNMENT = 9;
    int UCOMPARTMENT__REFERENCE_VIEW = 10;
    int UCOMPARTMENT__LAYOUT = 11;
    int UCOMPARTMENT__POSITION = 12;
    int UCOMPARTMENT__DIMENSION = 13;
    int UCOMPARTMENT__CHILD_TYPE = 14;
    int UCOMPARTMENT__FIXED_LABEL = 15;
    int UCOMPARTMENT_FEATURE_COUNT = 16;
    int UCOMPARTMENT_OPERATION_COUNT = 0;
    /**
     * Extends UVIEW's 0 to 13, label and revision included, with canvasBounds at 14 and dimension
     * at 15.
     */
    int UDIAGRAM = 13;
    int UDIAGRAM__ARGS = 0;
    int UDIAGRAM__LAYOUT_OPTIONS = 1;
    int UDIAGRAM__GMODEL_TYPE = 2;
    int UDIAGRAM__SEMANTIC = 3;
    int UDIAGRAM__NOTATION_TYPE = 4;
    int UDIAGRAM__CHILDREN = 5;
    int UDIAGRAM__OWNER = 6;
    int UDIAGRAM__DECORATION = 7;
    int UDIAGRAM__VISIBLE = 8;
    int UDIAGRAM__ALIGNMENT = 9;
    int UDIAGRAM__REFERENCE_VIEW = 10;
    int UDIAGRAM__LAYOUT = 11;
    int UDIAGRAM__LABEL = 12;
    int UDIAGRAM__REVISION = 13;
    int UDIAGRAM__CANVAS_BOUNDS = 14;
    int UDIAGRAM__DIMENSION = 15;
    int UDIAGRAM_FEATURE_COUNT = 16;
    int UDIAGRAM_OPERATION_COUNT = 0;
    /**
     * Has exactly UVIEW's fourteen ids and none of its own, so only getUTree, with no feature
     * getter, appears below.
     */
    int UTREE = 14;
    int UTREE__ARGS = 0;
    int UTREE__LAYOUT_OPTIONS = 1;
    int UTREE__GMODEL_TYPE = 2;
    int UTREE__SEMANTIC = 3;
    int UTREE__NOTATION_TYPE = 4;
    int UTREE__CHILDREN = 5;
    int UTREE__OWNER = 6;
    int UTREE__DECORATION = 7;
    int UTREE__VISIBLE = 8;
    int UTREE__ALIGNMENT = 9;
    int UTREE__REFERENCE_VIEW = 10;
    int UTREE__LAYOUT = 11;
    int UTREE__LABEL = 12;
    int UTREE__REVISION = 13;
    int UTREE_FEATURE_COUNT = 14;
    int UTREE_OPERATION_COUNT = 0;
    /**
     * UNODE's ids 0 to 13 plus target at 14, for a count of 15.
     */
    int UREF_NODE = 15;
    int UREF_NODE__ARGS = 0;
    int UREF_NODE__LAYOUT_OPTIONS = 1;
    int UREF_NODE__GMODEL_TYPE = 2;
    int UREF_NODE__SEMANTIC = 3;
    int UREF_NODE__NOTATION_TYPE = 4;
    int UREF_NODE__CHILDREN = 5;
    int UREF_NODE__OWNER = 6;
    int UREF_NODE__DECORATION = 7;
    int UREF_NODE__VISIBLE = 8;
    int UREF_NODE__ALIGNMENT = 9;
    int UREF_NODE__REFERENCE_VIEW = 10;
    int UREF_NODE__LAYOUT = 11;
    int UREF_NODE__POSITION = 12;
    int UREF_NODE__DIMENSION = 13;
    int UREF_NODE__TARGET = 14;
    int UREF_NODE_FEATURE_COUNT = 15;
    int UREF_NODE_OPERATION_COUNT = 0;

    /**
     * Each EClass getter returns a class's metadata object, and each getter named Class_Feature
     * returns only a feature the class declares itself; an inherited feature such as args is
     * reached through its ancestor's getter, getUArgumentable_Args.
     */
    EClass getUView();

    EAttribute getUView_Label();

    EAttribute getUView_Revision();

    EClass getUNode();

    EReference getUNode_Position();

    EReference getUNode_Dimension();

    EClass getUEdge();

    EReference getUEdge_Source();

    EReference getUEdge_Target();

    EReference getUEdge_BendPoints();

    EClass getSemanticReference();

    EAttribute getSemanticReference_ElementId();

    EAttribute getSemanticReference_GModelType();

    EClass getUGraphElement();

    EAttribute getUGraphElement_Visible();

    EReference getUGraphElement_Alignment();

    EReference getUGraphElement_ReferenceView();

    EClass getUTypeElement();

    EAttribute getUTypeElement_GModelType();

    EReference getUTypeElement_Semantic();

    EAttribute getUTypeElement_NotationType();

    EClass getUViewpoint();

    EReference getUViewpoint_View();

    EClass getUContainable();

    EReference getUContainable_Children();

    EReference getUContainable_Owner();

    EReference getUContainable_Decoration();

    EClass getUArgumentable();

    EReference getUArgumentable_Args();

    EReference getUArgumentable_LayoutOptions();

    EClass getULabel();

    EAttribute getULabel_Text();

    EReference getULabel_Position();

    EClass getUPort();

    EAttribute getUPort_Side();

    EAttribute getUPort_Direction();

    EAttribute getUPort_OutPercent();

    EClass getUCompartment();

    EAttribute getUCompartment_ChildType();

    EAttribute getUCompartment_FixedLabel();

    EClass getULayoutable();

    EAttribute getULayoutable_Layout();

    EClass getUDiagram();

    EReference getUDiagram_CanvasBounds();

    EReference getUDiagram_Dimension();

    EClass getUTree();

    EClass getURefNode();

    EReference getURefNode_Target();

    /**
     * Links the metadata to NotationFactory, whose create methods build instances of the classes
     * described here.
     */
    NotationFactory getNotationFactory();

    /**
     * Holds the metadata objects as constants, so callers can write NotationPackage.Literals.UNODE
     * instead of calling a getter. The constants are filled when Literals is first used, by
     * calling each getter on eINSTANCE; referencing eINSTANCE initializes NotationPackage first.
     * Unlike the int ids above, these constants are the metadata objects themselves.
     */
    interface Literals {
        EClass UVIEW = NotationPackage.eINSTANCE.getUView();
        EAttribute UVIEW__LABEL = NotationPackage.eINSTANCE.getUView_Label();
        EAttribute UVIEW__REVISION = NotationPackage.eINSTANCE.getUView_Revision();
        EClass UNODE = NotationPackage.eINSTANCE.getUNode();
        EReference UNODE__POSITION = NotationPackage.eINSTANCE.getUNode_Position();
        EReference UNODE__DIMENSION = NotationPackage.eINSTANCE.getUNode_Dimension();
        EClass UEDGE = NotationPackage.eINSTANCE.getUEdge();
        EReference UEDGE__SOURCE = NotationPackage.eINSTANCE.getUEdge_Source();
        EReference UEDGE__TARGET = NotationPackage.eINSTANCE.getUEdge_Target();
        EReference UEDGE__BEND_POINTS = NotationPackage.eINSTANCE.getUEdge_BendPoints();
        EClass SEMANTIC_REFERENCE = NotationPackage.eINSTANCE.getSemanticReference();
        EAttribute SEMANTIC_REFERENCE__ELEMENT_ID = NotationPackage.eINSTANCE.getSemanticReference_ElementId();
        EAttribute SEMANTIC_REFERENCE__GMODEL_TYPE = NotationPackage.eINSTANCE.getSemanticReference_GModelType();
        EClass UGRAPH_ELEMENT = NotationPackage.eINSTANCE.getUGraphElement();
        EAttribute UGRAPH_ELEMENT__VISIBLE = NotationPackage.eINSTANCE.getUGraphElement_Visible();
        EReference UGRAPH_ELEMENT__ALIGNMENT = NotationPackage.eINSTANCE.getUGraphElement_Alignment();
        EReference UGRAPH_ELEMENT__REFERENCE_VIEW = NotationPackage.eINSTANCE.getUGraphElement_ReferenceView();
        EClass UTYPE_ELEMENT = NotationPackage.eINSTANCE.getUTypeElement();
        EAttribute UTYPE_ELEMENT__GMODEL_TYPE = NotationPackage.eINSTANCE.getUTypeElement_GModelType();
        EReference UTYPE_ELEMENT__SEMANTIC = NotationPackage.eINSTANCE.getUTypeElement_Semantic();
        EAttribute UTYPE_ELEMENT__NOTATION_TYPE = NotationPackage.eINSTANCE.getUTypeElement_NotationType();
        EClass UVIEWPOINT = NotationPackage.eINSTANCE.getUViewpoint();
        EReference UVIEWPOINT__VIEW = NotationPackage.eINSTANCE.getUViewpoint_View();
        EClass UCONTAINABLE = NotationPackage.eINSTANCE.getUContainable();
        EReference UCONTAINABLE__CHILDREN = NotationPackage.eINSTANCE.getUContainable_Children();
        EReference UCONTAINABLE__OWNER = NotationPackage.eINSTANCE.getUContainable_Owner();
        EReference UCONTAINABLE__DECORATION = NotationPackage.eINSTANCE.getUContainable_Decoration();
        EClass UARGUMENTABLE = NotationPackage.eINSTANCE.getUArgumentable();
        EReference UARGUMENTABLE__ARGS = NotationPackage.eINSTANCE.getUArgumentable_Args();
        EReference UARGUMENTABLE__LAYOUT_OPTIONS = NotationPackage.eINSTANCE.getUArgumentable_LayoutOptions();
        EClass ULABEL = NotationPackage.eINSTANCE.getULabel();
        EAttribute ULABEL__TEXT = NotationPackage.eINSTANCE.getULabel_Text();
        EReference ULABEL__POSITION = NotationPackage.eINSTANCE.getULabel_Position();
        EClass UPORT = NotationPackage.eINSTANCE.getUPort();
        EAttribute UPORT__SIDE = NotationPackage.eINSTANCE.getUPort_Side();
        EAttribute UPORT__DIRECTION = NotationPackage.eINSTANCE.getUPort_Direction();
        EAttribute UPORT__OUT_PERCENT = NotationPackage.eINSTANCE.getUPort_OutPercent();
        EClass UCOMPARTMENT = NotationPackage.eINSTANCE.getUCompartment();
        EAttribute UCOMPARTMENT__CHILD_TYPE = NotationPackage.eINSTANCE.getUCompartment_ChildType();
        EAttribute UCOMPARTMENT__FIXED_LABEL = NotationPackage.eINSTANCE.getUCompartment_FixedLabel();
        EClass ULAYOUTABLE = NotationPackage.eINSTANCE.getULayoutable();
        EAttribute ULAYOUTABLE__LAYOUT = NotationPackage.eINSTANCE.getULayoutable_Layout();
        EClass UDIAGRAM = NotationPackage.eINSTANCE.getUDiagram();
        EReference UDIAGRAM__CANVAS_BOUNDS = NotationPackage.eINSTANCE.getUDiagram_CanvasBounds();
        EReference UDIAGRAM__DIMENSION = NotationPackage.eINSTANCE.getUDiagram_Dimension();
        EClass UTREE = NotationPackage.eINSTANCE.getUTree();
        EClass UREF_NODE = NotationPackage.eINSTANCE.getURefNode();
        EReference UREF_NODE__TARGET = NotationPackage.eINSTANCE.getURefNode_Target();
    }

}
