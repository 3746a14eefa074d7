/*
 * Builds and registers the EMF metamodel for diagram notation: sixteen EClasses for views, nodes,
 * edges, labels, ports, compartments and their abstract bases, with their attributes, references
 * and inheritance. init() is the entry point. It creates or reuses the package object, then runs
 * createPackageContents to allocate the classes and features by numeric ID. Next,
 * initializePackageContents gives them names, types, bounds and supertypes, and finally the
 * package is frozen and put in the global EPackage registry under its namespace URI. The getters
 * return the cached EClass objects, or pick features from each class's own feature list by
 * position, so they depend on the creation order in createPackageContents.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.impl;

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory;
import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage;
import cn.com.norromex.artstudio.charon.diagram.notation.SemanticReference;
import cn.com.norromex.artstudio.charon.diagram.notation.UArgumentable;
import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment;
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable;
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram;
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge;
import cn.com.norromex.artstudio.charon.diagram.notation.UGraphElement;
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel;
import cn.com.norromex.artstudio.charon.diagram.notation.ULayoutable;
import cn.com.norromex.artstudio.charon.diagram.notation.UNode;
import cn.com.norromex.artstudio.charon.diagram.notation.UPort;
import cn.com.norromex.artstudio.charon.diagram.notation.URefNode;
import cn.com.norromex.artstudio.charon.diagram.notation.UTree;
import cn.com.norromex.artstudio.charon.diagram.notation.UTypeElement;
import cn.com.norromex.artstudio.charon.diagram.notation.UView;
import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Concrete EPackage for the notation model: the ID constants such as UVIEW and UVIEW__LABEL come
 * through the implemented NotationPackage interface, and EPackageImpl supplies the create, init
 * and flag helpers used below.
 */
public class NotationPackageImpl extends EPackageImpl implements NotationPackage {
   /**
    * Holds the UView class once createPackageContents has run and is null before that; the other
    * EClass fields below follow the same rule, one per notation class, and each class getter
    * returns its field directly.
    */
   private EClass uViewEClass = null;

   private EClass uNodeEClass = null;

   private EClass uEdgeEClass = null;

   private EClass semanticReferenceEClass = null;

   private EClass uGraphElementEClass = null;

   private EClass uTypeElementEClass = null;

   private EClass uViewpointEClass = null;

   private EClass uContainableEClass = null;

   private EClass uArgumentableEClass = null;

   private EClass uLabelEClass = null;

   private EClass uPortEClass = null;

   private EClass uCompartmentEClass = null;

   private EClass uLayoutableEClass = null;

   private EClass uDiagramEClass = null;

   private EClass uTreeEClass = null;

   private EClass uRefNodeEClass = null;

   /**
    * Private so that instances come only from init(); passes the namespace URI and the factory
    * singleton to EPackageImpl, which keeps the factory that getNotationFactory later returns.
    */
   private NotationPackageImpl() {
      super("http://www.norromex.com/artstudio/graph/notation", NotationFactory.eINSTANCE);
   }

   /**
    * Static guard for init(): once set, later calls skip building and only look the package up in
    * the registry.
    */
   private static boolean isInited = false;

   /**
    * Returns the notation package, building it on the first call. Example: on a first call nothing
    * usable is registered, so a new instance is created, built in two phases, frozen, registered
    * and returned; a second call returns that registry entry without rebuilding.
    */
   public static NotationPackage init() {
      // Fast path after the first call; it depends on the registry put at the end of the first
      // call having used this same URI.
      if (isInited) return (NotationPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.norromex.com/artstudio/graph/notation");

      // An entry may already exist under the URI; it is reused only if it is this implementation
      // class, and any other object there, such as a package descriptor, leads to a fresh instance
      // that later replaces the entry.
      Object registeredNotationPackage = EPackage.Registry.INSTANCE.get("http://www.norromex.com/artstudio/graph/notation");
      NotationPackageImpl theNotationPackage = registeredNotationPackage instanceof NotationPackageImpl ? (NotationPackageImpl)registeredNotationPackage : new NotationPackageImpl();

      // Set before building, so a re-entrant call to init() during the steps below does not start
      // a second build of the package.
      isInited = true;

      // Calling eClass() on a dependency's singleton forces that package to initialize itself, so
      // Ecore and the graph package exist before initializePackageContents looks them up by URI.
      EcorePackage.eINSTANCE.eClass();

      // The graph package supplies GPoint, GDimension, GBounds, GDecoration and the
      // string-to-object map entry, which several notation features use as their types.
      GraphPackage.eINSTANCE.eClass();


      // Phase one allocates empty classes and features by ID; phase two can then name any class as
      // a supertype or feature type, including classes created later in phase one.
      theNotationPackage.createPackageContents();

      theNotationPackage.initializePackageContents();

      // Frozen only after both phases, so the metamodel is complete before it is published in the
      // registry.
      theNotationPackage.freeze();

      // Publishes under the namespace URI, replacing any descriptor or other object found there
      // earlier.
      EPackage.Registry.INSTANCE.put("http://www.norromex.com/artstudio/graph/notation", theNotationPackage);
      return theNotationPackage;
   }


   @Override
   public EClass getUView() {
      return uViewEClass;
   }


   /**
    * Index 0 of UView's own feature list, which holds only features declared on UView itself and
    * none inherited from supertypes; label was created first for UView in createPackageContents.
    * Every indexed getter below works this way, so reordering the create calls breaks the casts or
    * returns the wrong feature.
    */
   @Override
   public EAttribute getUView_Label() {
      return (EAttribute)uViewEClass.getEStructuralFeatures().get(0);
   }


   @Override
   public EAttribute getUView_Revision() {
      return (EAttribute)uViewEClass.getEStructuralFeatures().get(1);
   }


   @Override
   public EClass getUNode() {
      return uNodeEClass;
   }


   @Override
   public EReference getUNode_Position() {
      return (EReference)uNodeEClass.getEStructuralFeatures().get(0);
   }


   @Override
   public EReference getUNode_Dimension() {
      return (EReference)uNodeEClass.getEStructuralFeatures().get(1);
   }


   @Override
   public EClass getUEdge() {
      return uEdgeEClass;
   }


   @Override
   public EReference getUEdge_Source() {
      return (EReference)uEdgeEClass.getEStructuralFeatures().get(0);
   }


   @Override
   public EReference getUEdge_Target() {
      return (EReference)uEdgeEClass.getEStructuralFeatures().get(1);
   }


   @Override
   public EReference getUEdge_BendPoints() {
      return (EReference)uEdgeEClass.getEStructuralFeatures().get(2);
   }


   @Override
   public EClass getSemanticReference() {
      return semanticReferenceEClass;
   }


   @Override
   public EAttribute getSemanticReference_ElementId() {
      return (EAttribute)semanticReferenceEClass.getEStructuralFeatures().get(0);
   }


   @Override
   public EAttribute getSemanticReference_GModelType() {
      return (EAttribute)semanticReferenceEClass.getEStructuralFeatures().get(1);
   }


   @Override
   public EClass getUGraphElement() {
      return uGraphElementEClass;
   }


   /**
    * visible is index 0 of UGraphElement's own list, even though an edge or node also carries
    * inherited features from UContainable and beyond.
    */
   @Override
   public EAttribute getUGraphElement_Visible() {
      return (EAttribute)uGraphElementEClass.getEStructuralFeatures().get(0);
   }


   @Override
   public EReference getUGraphElement_Alignment() {
      return (EReference)uGraphElementEClass.getEStructuralFeatures().get(1);
   }


   @Override
   public EReference getUGraphElement_ReferenceView() {
      return (EReference)uGraphElementEClass.getEStructuralFeatures().get(2);
   }


   @Override
   public EClass getUTypeElement() {
      return uTypeElementEClass;
   }


   @Override
   public EAttribute getUTypeElement_GModelType() {
      return (EAttribute)uTypeElementEClass.getEStructuralFeatures().get(0);
   }


   /**
    * Cast to EReference while its neighbours are EAttributes: UTypeElement creates attribute,
    * reference, attribute in that order, and each cast must match the kind created at that
    * position.
    */
   @Override
   public EReference getUTypeElement_Semantic() {
      return (EReference)uTypeElementEClass.getEStructuralFeatures().get(1);
   }


   @Override
   public EAttribute getUTypeElement_NotationType() {
      return (EAttribute)uTypeElementEClass.getEStructuralFeatures().get(2);
   }


   @Override
   public EClass getUViewpoint() {
      return uViewpointEClass;
   }


   @Override
   public EReference getUViewpoint_View() {
      return (EReference)uViewpointEClass.getEStructuralFeatures().get(0);
   }


   @Override
   public EClass getUContainable() {
      return uContainableEClass;
   }


   @Override
   public EReference getUContainable_Children() {
      return (EReference)uContainableEClass.getEStructuralFeatures().get(0);
   }


   /**
    * owner sits at index 1, after children, matching the create order for UContainable.
    */
   @Override
   public EReference getUContainable_Owner() {
      return (EReference)uContainableEClass.getEStructuralFeatures().get(1);
   }


   @Override
   public EReference getUContainable_Decoration() {
      return (EReference)uContainableEClass.getEStructuralFeatures().get(2);
   }


   @Override
   public EClass getUArgumentable() {
      return uArgumentableEClass;
   }


   @Override
   public EReference getUArgumentable_Args() {
      return (EReference)uArgumentableEClass.getEStructuralFeatures().get(0);
   }


   @Override
   public EReference getUArgumentable_LayoutOptions() {
      return (EReference)uArgumentableEClass.getEStructuralFeatures().get(1);
   }


   @Override
   public EClass getULabel() {
      return uLabelEClass;
   }


   @Override
   public EAttribute getULabel_Text() {
      return (EAttribute)uLabelEClass.getEStructuralFeatures().get(0);
   }


   @Override
   public EReference getULabel_Position() {
      return (EReference)uLabelEClass.getEStructuralFeatures().get(1);
   }


   @Override
   public EClass getUPort() {
      return uPortEClass;
   }


   @Override
   public EAttribute getUPort_Side() {
      return (EAttribute)uPortEClass.getEStructuralFeatures().get(0);
   }


   @Override
   public EAttribute getUPort_Direction() {
      return (EAttribute)uPortEClass.getEStructuralFeatures().get(1);
   }


   @Override
   public EAttribute getUPort_OutPercent() {
      return (EAttribute)uPortEClass.getEStructuralFeatures().get(2);
   }


   @Override
   public EClass getUCompartment() {
      return uCompartmentEClass;
   }


   @Override
   public EAttribute getUCompartment_ChildType() {
      return (EAttribute)uCompartmentEClass.getEStructuralFeatures().get(0);
   }


   @Override
   public EAttribute getUCompartment_FixedLabel() {
      return (EAttribute)uCompartmentEClass.getEStructuralFeatures().get(1);
   }


   @Override
   public EClass getULayoutable() {
      return uLayoutableEClass;
   }


   @Override
   public EAttribute getULayoutable_Layout() {
      return (EAttribute)uLayoutableEClass.getEStructuralFeatures().get(0);
   }


   @Override
   public EClass getUDiagram() {
      return uDiagramEClass;
   }


   @Override
   public EReference getUDiagram_CanvasBounds() {
      return (EReference)uDiagramEClass.getEStructuralFeatures().get(0);
   }


   /**
    * UDiagram has its own dimension feature at index 1, separate from the one UNode declares,
    * because UDiagram descends from UView, not UNode.
    */
   @Override
   public EReference getUDiagram_Dimension() {
      return (EReference)uDiagramEClass.getEStructuralFeatures().get(1);
   }


   /**
    * UTree has no getter for features because it declares none of its own.
    */
   @Override
   public EClass getUTree() {
      return uTreeEClass;
   }


   @Override
   public EClass getURefNode() {
      return uRefNodeEClass;
   }


   @Override
   public EReference getURefNode_Target() {
      return (EReference)uRefNodeEClass.getEStructuralFeatures().get(0);
   }


   /**
    * Casts the factory passed to the constructor, which getEFactoryInstance returns only as a
    * plain EFactory.
    */
   @Override
   public NotationFactory getNotationFactory() {
      return (NotationFactory)getEFactoryInstance();
   }

   /**
    * Guard so the body of createPackageContents runs at most once per instance.
    */
   private boolean isCreated = false;

   /**
    * Phase one: createEClass appends an empty class under the given classifier ID to this package,
    * and createEAttribute or createEReference appends an unnamed feature with the given feature ID
    * to that class. Names, types and bounds are filled in by initializePackageContents. The order
    * of the create calls per class fixes the indices that the feature getters read.
    */
   public void createPackageContents() {
      if (isCreated) return;
      isCreated = true;

      // Create classes and their features (class IDs and feature IDs)
      uViewEClass = createEClass(UVIEW);
      createEAttribute(uViewEClass, UVIEW__LABEL);
      createEAttribute(uViewEClass, UVIEW__REVISION);

      uNodeEClass = createEClass(UNODE);
      createEReference(uNodeEClass, UNODE__POSITION);
      createEReference(uNodeEClass, UNODE__DIMENSION);

      uEdgeEClass = createEClass(UEDGE);
      createEReference(uEdgeEClass, UEDGE__SOURCE);
      createEReference(uEdgeEClass, UEDGE__TARGET);
      createEReference(uEdgeEClass, UEDGE__BEND_POINTS);

      semanticReferenceEClass = createEClass(SEMANTIC_REFERENCE);
      createEAttribute(semanticReferenceEClass, SEMANTIC_REFERENCE__ELEMENT_ID);
      createEAttribute(semanticReferenceEClass, SEMANTIC_REFERENCE__GMODEL_TYPE);

      uGraphElementEClass = createEClass(UGRAPH_ELEMENT);
      createEAttribute(uGraphElementEClass, UGRAPH_ELEMENT__VISIBLE);
      createEReference(uGraphElementEClass, UGRAPH_ELEMENT__ALIGNMENT);
      createEReference(uGraphElementEClass, UGRAPH_ELEMENT__REFERENCE_VIEW);

      uTypeElementEClass = createEClass(UTYPE_ELEMENT);
      // Attribute, reference, attribute: this mixed order puts semantic at index 1 and
      // notationType at index 2 of UTypeElement's feature list.
      createEAttribute(uTypeElementEClass, UTYPE_ELEMENT__GMODEL_TYPE);
      createEReference(uTypeElementEClass, UTYPE_ELEMENT__SEMANTIC);
      createEAttribute(uTypeElementEClass, UTYPE_ELEMENT__NOTATION_TYPE);

      uViewpointEClass = createEClass(UVIEWPOINT);
      createEReference(uViewpointEClass, UVIEWPOINT__VIEW);

      uContainableEClass = createEClass(UCONTAINABLE);
      createEReference(uContainableEClass, UCONTAINABLE__CHILDREN);
      createEReference(uContainableEClass, UCONTAINABLE__OWNER);
      createEReference(uContainableEClass, UCONTAINABLE__DECORATION);

      uArgumentableEClass = createEClass(UARGUMENTABLE);
      createEReference(uArgumentableEClass, UARGUMENTABLE__ARGS);
      createEReference(uArgumentableEClass, UARGUMENTABLE__LAYOUT_OPTIONS);

      uLabelEClass = createEClass(ULABEL);
      createEAttribute(uLabelEClass, ULABEL__TEXT);
      createEReference(uLabelEClass, ULABEL__POSITION);

      uPortEClass = createEClass(UPORT);
      createEAttribute(uPortEClass, UPORT__SIDE);
      createEAttribute(uPortEClass, UPORT__DIRECTION);
      createEAttribute(uPortEClass, UPORT__OUT_PERCENT);

      uCompartmentEClass = createEClass(UCOMPARTMENT);
      createEAttribute(uCompartmentEClass, UCOMPARTMENT__CHILD_TYPE);
      createEAttribute(uCompartmentEClass, UCOMPARTMENT__FIXED_LABEL);

      uLayoutableEClass = createEClass(ULAYOUTABLE);
      createEAttribute(uLayoutableEClass, ULAYOUTABLE__LAYOUT);

      uDiagramEClass = createEClass(UDIAGRAM);
      createEReference(uDiagramEClass, UDIAGRAM__CANVAS_BOUNDS);
      createEReference(uDiagramEClass, UDIAGRAM__DIMENSION);

      // UTree gets no features of its own; everything it carries comes from UView through the
      // supertype set in phase two.
      uTreeEClass = createEClass(UTREE);

      uRefNodeEClass = createEClass(UREF_NODE);
      createEReference(uRefNodeEClass, UREF_NODE__TARGET);
   }

   /**
    * Guard so the body of initializePackageContents runs at most once per instance.
    */
   private boolean isInitialized = false;

   /**
    * Phase two, which needs createPackageContents to have run first; otherwise the EClass fields
    * are still null and the first supertype call fails. It names the package, links supertypes,
    * initializes each class and feature in place, and ends by placing the package in a resource
    * under its namespace URI, so other models can refer to its classes by that URI.
    */
   public void initializePackageContents() {
      if (isInitialized) return;
      isInitialized = true;

      // Initialize package
      setName("notation");
      setNsPrefix("notation");
      setNsURI("http://www.norromex.com/artstudio/graph/notation");

      // Obtain other dependent packages
      GraphPackage theGraphPackage = (GraphPackage)EPackage.Registry.INSTANCE.getEPackage("http://www.eclipse.org/glsp/graph");
      // The same Ecore package as the inherited ecorePackage field; the port's direction and
      // outPercent use this local, and the other attributes use the field.
      EcorePackage theEcorePackage = (EcorePackage)EPackage.Registry.INSTANCE.getEPackage(EcorePackage.eNS_URI);

      // Add supertypes to classes
      uViewEClass.getESuperTypes().add(this.getUContainable());
      // Supertypes form chains. For example, UPort inherits UNode, then ULayoutable,
      // UGraphElement, UContainable, UTypeElement and UArgumentable. A port therefore carries
      // position, dimension, layout, visible, children, semantic and args as well as its own side,
      // direction and outPercent. UView reaches UContainable both directly and through
      // ULayoutable.
      uViewEClass.getESuperTypes().add(this.getULayoutable());
      uNodeEClass.getESuperTypes().add(this.getULayoutable());
      // UEdge inherits UGraphElement and not ULayoutable, so edges have no layout attribute; their
      // geometry is the bendPoints list.
      uEdgeEClass.getESuperTypes().add(this.getUGraphElement());
      uGraphElementEClass.getESuperTypes().add(this.getUContainable());
      uTypeElementEClass.getESuperTypes().add(this.getUArgumentable());
      uViewpointEClass.getESuperTypes().add(this.getUContainable());
      uContainableEClass.getESuperTypes().add(this.getUTypeElement());
      uLabelEClass.getESuperTypes().add(this.getULayoutable());
      uPortEClass.getESuperTypes().add(this.getUNode());
      uCompartmentEClass.getESuperTypes().add(this.getUNode());
      uLayoutableEClass.getESuperTypes().add(this.getUGraphElement());
      uDiagramEClass.getESuperTypes().add(this.getUView());
      uTreeEClass.getESuperTypes().add(this.getUView());
      uRefNodeEClass.getESuperTypes().add(this.getUNode());

      // Initialize classes and features
      initEClass(uViewEClass, UView.class, "UView", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // UView was just marked abstract, so only concrete subclasses such as UDiagram and UTree can
      // be created through the factory. In this call, the arguments after the type are the name,
      // the default literal (null means none), and bounds 0 and 1, so label is an optional single
      // string that is stored, changeable, not unsettable and not an ID.
      initEAttribute(getUView_Label(), ecorePackage.getEString(), "label", null, 0, 1, UView.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // revision is an EInt with no default literal, so it reads as 0 on a fresh object.
      initEAttribute(getUView_Revision(), ecorePackage.getEInt(), "revision", null, 0, 1, UView.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(uNodeEClass, UNode.class, "UNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // Composite, so the GPoint is owned by the node: assigning a point that another object
      // already contains moves it here.
      initEReference(getUNode_Position(), theGraphPackage.getGPoint(), null, "position", null, 0, 1, UNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEReference(getUNode_Dimension(), theGraphPackage.getGDimension(), null, "dimension", null, 0, 1, UNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(uEdgeEClass, UEdge.class, "UEdge", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // Bounds 1..1 mark source as required, which validation checks rather than the setter. The
      // reference is not composite, so the edge only points at an element owned elsewhere, and
      // proxies are resolved when it is read.
      initEReference(getUEdge_Source(), this.getUGraphElement(), null, "source", null, 1, 1, UEdge.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEReference(getUEdge_Target(), this.getUGraphElement(), null, "target", null, 1, 1, UEdge.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // Upper bound -1 means unbounded, so bendPoints is an ordered, contained list that may be
      // empty.
      initEReference(getUEdge_BendPoints(), theGraphPackage.getGPoint(), null, "bendPoints", null, 0, -1, UEdge.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(semanticReferenceEClass, SemanticReference.class, "SemanticReference", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEAttribute(getSemanticReference_ElementId(), ecorePackage.getEString(), "elementId", null, 0, 1, SemanticReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getSemanticReference_GModelType(), ecorePackage.getEString(), "gModelType", null, 0, 1, SemanticReference.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(uGraphElementEClass, UGraphElement.class, "UGraphElement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // visible has the default literal "true", so a new element reports visible until it is set
      // otherwise.
      initEAttribute(getUGraphElement_Visible(), ecorePackage.getEBoolean(), "visible", "true", 0, 1, UGraphElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // alignment, args and layoutOptions are each contained, unbounded lists of the graph
      // package's string-to-object entries.
      initEReference(getUGraphElement_Alignment(), theGraphPackage.getStringToObjectMapEntry(), null, "alignment", null, 0, -1, UGraphElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // referenceView is many-valued but not composite: it lists views that are owned elsewhere.
      initEReference(getUGraphElement_ReferenceView(), this.getUView(), null, "referenceView", null, 0, -1, UGraphElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(uTypeElementEClass, UTypeElement.class, "UTypeElement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEAttribute(getUTypeElement_GModelType(), ecorePackage.getEString(), "gModelType", null, 0, 1, UTypeElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // semantic holds one contained SemanticReference, whose two string attributes, elementId and
      // gModelType, carry the reference as text instead of as an object reference.
      initEReference(getUTypeElement_Semantic(), this.getSemanticReference(), null, "semantic", null, 0, 1, UTypeElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getUTypeElement_NotationType(), ecorePackage.getEString(), "notationType", null, 0, 1, UTypeElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(uViewpointEClass, UViewpoint.class, "UViewpoint", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // A viewpoint contains its views: the reference is composite and unbounded, so removing a
      // viewpoint from its container takes its views with it.
      initEReference(getUViewpoint_View(), this.getUView(), null, "view", null, 0, -1, UViewpoint.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(uContainableEClass, UContainable.class, "UContainable", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // children is a contained, unbounded list typed by UContainable itself, so views, nodes,
      // edges and labels can all nest under one another as a containment tree.
      initEReference(getUContainable_Children(), this.getUContainable(), null, "children", null, 0, -1, UContainable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // owner is a plain single reference with no opposite (the third argument is null), so EMF
      // does not update it when an element is added to children; code that reads owner depends on
      // it being set separately.
      initEReference(getUContainable_Owner(), this.getUContainable(), null, "owner", null, 0, 1, UContainable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // decoration is a contained, unbounded list of GDecoration objects from the graph package.
      initEReference(getUContainable_Decoration(), theGraphPackage.getGDecoration(), null, "decoration", null, 0, -1, UContainable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(uArgumentableEClass, UArgumentable.class, "UArgumentable", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEReference(getUArgumentable_Args(), theGraphPackage.getStringToObjectMapEntry(), null, "args", null, 0, -1, UArgumentable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEReference(getUArgumentable_LayoutOptions(), theGraphPackage.getStringToObjectMapEntry(), null, "layoutOptions", null, 0, -1, UArgumentable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(uLabelEClass, ULabel.class, "ULabel", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEAttribute(getULabel_Text(), ecorePackage.getEString(), "text", null, 0, 1, ULabel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEReference(getULabel_Position(), theGraphPackage.getGPoint(), null, "position", null, 0, 1, ULabel.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(uPortEClass, UPort.class, "UPort", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEAttribute(getUPort_Side(), ecorePackage.getEString(), "side", null, 0, 1, UPort.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getUPort_Direction(), theEcorePackage.getEString(), "direction", null, 0, 1, UPort.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      // outPercent is an EDouble with no default literal, so a new port reads 0.0 until it is set.
      initEAttribute(getUPort_OutPercent(), theEcorePackage.getEDouble(), "outPercent", null, 0, 1, UPort.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(uCompartmentEClass, UCompartment.class, "UCompartment", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      initEAttribute(getUCompartment_ChildType(), ecorePackage.getEString(), "childType", null, 0, 1, UCompartment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEAttribute(getUCompartment_FixedLabel(), ecorePackage.getEString(), "fixedLabel", null, 0, 1, UCompartment.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(uLayoutableEClass, ULayoutable.class, "ULayoutable", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // layout is one optional string, declared once here and inherited by views, nodes, labels
      // and their subclasses.
      initEAttribute(getULayoutable_Layout(), ecorePackage.getEString(), "layout", null, 0, 1, ULayoutable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      initEClass(uDiagramEClass, UDiagram.class, "UDiagram", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // canvasBounds is one contained GBounds, while dimension here is an unbounded list, unlike
      // the single dimension on UNode.
      initEReference(getUDiagram_CanvasBounds(), theGraphPackage.getGBounds(), null, "canvasBounds", null, 0, 1, UDiagram.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
      initEReference(getUDiagram_Dimension(), theGraphPackage.getGDimension(), null, "dimension", null, 0, -1, UDiagram.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      // UTree is concrete but declares nothing; the only thing that tells it apart from UDiagram
      // is its class.
      initEClass(uTreeEClass, UTree.class, "UTree", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);

      initEClass(uRefNodeEClass, URefNode.class, "URefNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
      // target refers to any UContainable without containing it, and resolves proxies, so the
      // target can live in another resource.
      initEReference(getURefNode_Target(), this.getUContainable(), null, "target", null, 0, 1, URefNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

      // Create resource
      createResource("http://www.norromex.com/artstudio/graph/notation");
   }

}
