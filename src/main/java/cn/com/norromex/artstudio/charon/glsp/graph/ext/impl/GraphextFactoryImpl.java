/*
 * Creates graphext elements either by name, through the reflective create(EClass), or through one
 * typed method per kind. Each path returns a new dynamic implementation bound to its class in
 * GraphextPackage.Literals. init() supplies the shared instance behind GraphextFactory.eINSTANCE.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.ext.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.ext.GAssociation;
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GAssociationEnd;
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GLabelExtension;
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GNodeExtension;
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GPortExtension;
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GraphextFactory;
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GraphextPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

public class GraphextFactoryImpl extends EFactoryImpl implements GraphextFactory {
    public static GraphextFactory init() {
        // A factory already registered for the namespace URI is shared.
        Object registered = EPackage.Registry.INSTANCE.getEFactory(GraphextPackage.eNS_URI);
        // If nothing is registered under the URI, or what is registered is not a GraphextFactory,
        // a new factory is made here, and init() does not register it.
        return registered instanceof GraphextFactory ? (GraphextFactory) registered : new GraphextFactoryImpl();
    }

    @Override
    public EObject create(EClass eClass) {
        // Dispatch goes by class name alone, so an EClass from another package that is named
        // GNodeExtension still gets a graphext instance.
        switch (eClass.getName()) {
            case "GAssociation": return createGAssociation();
            case "GAssociationEnd": return createGAssociationEnd();
            case "GLabelExtension": return createGLabelExtension();
            case "GNodeExtension": return createGNodeExtension();
            case "GPortExtension": return createGPortExtension();
            // Any other name, including the name of a base graph class, throws instead of
            // returning null.
            default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    @Override
    public GAssociation createGAssociation() {
        return new GAssociationImpl();
    }

    @Override
    public GAssociationEnd createGAssociationEnd() {
        return new GAssociationEndImpl();
    }

    @Override
    public GLabelExtension createGLabelExtension() {
        return new GLabelExtensionImpl();
    }

    @Override
    public GNodeExtension createGNodeExtension() {
        return new GNodeExtensionImpl();
    }

    @Override
    public GPortExtension createGPortExtension() {
        return new GPortExtensionImpl();
    }

    @Override
    public GraphextPackage getGraphextPackage() {
        // Returns the package this factory was attached to, and the cast fails if that package is
        // not a GraphextPackage.
        return (GraphextPackage) getEPackage();
    }
}
