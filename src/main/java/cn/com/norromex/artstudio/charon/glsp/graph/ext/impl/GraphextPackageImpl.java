/*
 * Builds the graphext metamodel in code and registers it. init() makes the package once and makes
 * sure Ecore and the base graph package are loaded. build() then creates the five classes, links
 * each to its base graph type and adds their features, after which the package is frozen and put
 * in the registry. The EClass fields back the getters and, through GraphextPackage.Literals, every
 * reflective accessor of the element interfaces.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.ext.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.ext.GAssociation;
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GAssociationEnd;
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GLabelExtension;
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GNodeExtension;
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GPortExtension;
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GraphextFactory;
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GraphextPackage;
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
 * Builds the graphext metamodel in code: one EClass per type, with the features' real names,
 * containment and multiplicity. init() builds it once, freezes it and registers it under eNS_URI.
 */
public class GraphextPackageImpl extends EPackageImpl implements GraphextPackage {
    /**
     * Filled by build(), and null until init() has built the package.
     */
    private EClass gAssociationEClass;
    private EClass gAssociationEndEClass;
    private EClass gLabelExtensionEClass;
    private EClass gNodeExtensionEClass;
    private EClass gPortExtensionEClass;

    private GraphextPackageImpl() {
        // Passing GraphextFactory.eINSTANCE ties that factory to this package at construction, and
        // reading that constant may itself run GraphextFactoryImpl.init().
        super(eNS_URI, GraphextFactory.eINSTANCE);
    }

    /**
     * A static guard, so a second call to init() skips building and returns what the registry
     * holds.
     */
    private static boolean isInited = false;

    public static GraphextPackage init() {
        if (isInited) return (GraphextPackage) EPackage.Registry.INSTANCE.getEPackage(eNS_URI);
        Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
        // A GraphextPackageImpl already in the registry is reused rather than a new one being
        // made.
        GraphextPackageImpl thePackage = registered instanceof GraphextPackageImpl ? (GraphextPackageImpl) registered : new GraphextPackageImpl();
        // Set before building, so any init() call made while the package is being built takes the
        // early return.
        isInited = true;
        // Calling eClass() forces Ecore and the graph package to initialize, because build() takes
        // its data types from Ecore and its supertypes from GraphPackage.
        EcorePackage.eINSTANCE.eClass();
        GraphPackage.eINSTANCE.eClass();
        thePackage.build();
        thePackage.freeze();
        // Registered only after freezing, so a lookup by URI finds the finished package.
        EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
        return thePackage;
    }

    @Override
    public EClass getGAssociation() {
        return gAssociationEClass;
    }

    @Override
    public EClass getGAssociationEnd() {
        return gAssociationEndEClass;
    }

    @Override
    public EClass getGLabelExtension() {
        return gLabelExtensionEClass;
    }

    @Override
    public EClass getGNodeExtension() {
        return gNodeExtensionEClass;
    }

    @Override
    public EClass getGPortExtension() {
        return gPortExtensionEClass;
    }

    @Override
    public GraphextFactory getGraphextFactory() {
        return (GraphextFactory) getEFactoryInstance();
    }

    /**
     * Order matters here: all five classes must exist before supertypes and features are added,
     * because sourceEnd and targetEnd refer to the association end class.
     */
    private void build() {
        setName(eNAME);
        setNsPrefix(eNS_PREFIX);
        setNsURI(eNS_URI);
        EcorePackage ecore = EcorePackage.eINSTANCE;
        GraphPackage graph = GraphPackage.eINSTANCE;
        // Both flags are false, so every graphext class is concrete.
        gAssociationEClass = eClass("GAssociation", GAssociation.class, false, false);
        gAssociationEndEClass = eClass("GAssociationEnd", GAssociationEnd.class, false, false);
        gLabelExtensionEClass = eClass("GLabelExtension", GLabelExtension.class, false, false);
        gNodeExtensionEClass = eClass("GNodeExtension", GNodeExtension.class, false, false);
        gPortExtensionEClass = eClass("GPortExtension", GPortExtension.class, false, false);
        gAssociationEClass.getESuperTypes().add(graph.getGEdge());
        gLabelExtensionEClass.getESuperTypes().add(graph.getGLabel());
        gNodeExtensionEClass.getESuperTypes().add(graph.getGNode());
        gPortExtensionEClass.getESuperTypes().add(graph.getGPort());
        // The port extension gets two supertypes, GPort and GLayouting, matching the two
        // interfaces that GPortExtension extends.
        gPortExtensionEClass.getESuperTypes().add(graph.getGLayouting());
        // Containment is true for both ends, so an end belongs to only one association at a time.
        reference(gAssociationEClass, "sourceEnd", gAssociationEndEClass, true, false, false);
        reference(gAssociationEClass, "targetEnd", gAssociationEndEClass, true, false, false);
        attribute(gAssociationEndEClass, "isNavigable", ecore.getEBoolean(), false);
        attribute(gAssociationEndEClass, "aggregation", ecore.getEString(), false);
        attribute(gLabelExtensionEClass, "icon", ecore.getEString(), false);
        reference(gNodeExtensionEClass, "decorationPlacement", graph.getGShapeDecorationPlacement(), false, false, false);
        attribute(gNodeExtensionEClass, "isVertical", ecore.getEBoolean(), false);
        attribute(gNodeExtensionEClass, "cornerRadius", ecore.getEDouble(), false);
        attribute(gPortExtensionEClass, "portSide", ecore.getEString(), false);
        attribute(gPortExtensionEClass, "direction", ecore.getEString(), false);
        attribute(gPortExtensionEClass, "outPercent", ecore.getEDouble(), false);
        // Places the package in a resource whose URI is the namespace URI.
        createResource(eNS_URI);
    }

    /**
     * Adds a new class to this package's classifiers and returns it, with setInstanceClass binding
     * it to the given Java interface.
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

    private EAttribute attribute(EClass owner, String name, EClassifier type, boolean many) {
        EAttribute attribute = EcoreFactory.eINSTANCE.createEAttribute();
        attribute.setName(name);
        attribute.setEType(type);
        // An upper bound of -1 is Ecore's marker for unbounded. Every attribute here passes false,
        // so each one holds a single value.
        attribute.setUpperBound(many ? -1 : 1);
        owner.getEStructuralFeatures().add(attribute);
        return attribute;
    }

    private EReference reference(EClass owner, String name, EClass type, boolean containment, boolean many, boolean isTransient) {
        EReference reference = EcoreFactory.eINSTANCE.createEReference();
        reference.setName(name);
        reference.setEType(type);
        reference.setContainment(containment);
        // Proxy resolution is off for containment references and on for the others, so of the
        // three references only decorationPlacement resolves proxies.
        reference.setResolveProxies(!containment);
        reference.setUpperBound(many ? -1 : 1);
        reference.setTransient(isTransient);
        owner.getEStructuralFeatures().add(reference);
        return reference;
    }
}
