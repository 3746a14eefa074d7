/*
 * Creates the concrete notation model objects for the EMF runtime. init first asks the global
 * package registry for the factory registered under the notation namespace URI and only builds a
 * new NotationFactoryImpl when none is found or the lookup throws. create is the generic entry
 * point: it switches on the EClass classifier ID and delegates to one typed create method per
 * concrete type, each returning a new implementation object. getNotationPackage returns the
 * package this factory is attached to.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.impl;

import cn.com.norromex.artstudio.charon.diagram.notation.NotationFactory;
import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage;
import cn.com.norromex.artstudio.charon.diagram.notation.SemanticReference;
import cn.com.norromex.artstudio.charon.diagram.notation.UCompartment;
import cn.com.norromex.artstudio.charon.diagram.notation.UDiagram;
import cn.com.norromex.artstudio.charon.diagram.notation.UEdge;
import cn.com.norromex.artstudio.charon.diagram.notation.ULabel;
import cn.com.norromex.artstudio.charon.diagram.notation.UNode;
import cn.com.norromex.artstudio.charon.diagram.notation.UPort;
import cn.com.norromex.artstudio.charon.diagram.notation.URefNode;
import cn.com.norromex.artstudio.charon.diagram.notation.UTree;
import cn.com.norromex.artstudio.charon.diagram.notation.UViewpoint;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class NotationFactoryImpl extends EFactoryImpl implements NotationFactory {
    /**
	 * Creates the default factory implementation.
	 */
    public static NotationFactory init() {
        // Reusing the registered factory lets callers share one instance. A lookup exception is
        // logged rather than rethrown, so init still returns a usable factory.
        try {
            NotationFactory theNotationFactory = (NotationFactory)EPackage.Registry.INSTANCE.getEFactory("http://www.norromex.com/artstudio/graph/notation");
            if (theNotationFactory != null) {
                return theNotationFactory;
            }
        }
        catch (Exception exception) {
            EcorePlugin.INSTANCE.log(exception);
        }
        // Reached both when the registry holds no factory for the URI and after a logged
        // exception; this instance is not added to the registry.
        return new NotationFactoryImpl();
    }

    /**
	 * Creates an instance of the factory.
	 */
    public NotationFactoryImpl() {
        super();
    }

    @Override
    public EObject create(EClass eClass) {
        // For example, an EClass whose classifier ID equals NotationPackage.UPORT yields a new
        // UPortImpl. Types with no case here, such as UView or ULayoutable, reach the default
        // branch and raise IllegalArgumentException naming the class.
        switch (eClass.getClassifierID()) {
            case NotationPackage.UNODE: return createUNode();
            case NotationPackage.UEDGE: return createUEdge();
            case NotationPackage.SEMANTIC_REFERENCE: return createSemanticReference();
            case NotationPackage.UVIEWPOINT: return createUViewpoint();
            case NotationPackage.ULABEL: return createULabel();
            case NotationPackage.UPORT: return createUPort();
            case NotationPackage.UCOMPARTMENT: return createUCompartment();
            case NotationPackage.UDIAGRAM: return createUDiagram();
            case NotationPackage.UTREE: return createUTree();
            case NotationPackage.UREF_NODE: return createURefNode();
            default:
                throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
        }
    }

    /**
     * Each typed create method returns a fresh object with no container, so every call creates a
     * separate instance.
     */
    @Override
    public UNode createUNode() {
        return new UNodeImpl();
    }

    @Override
    public UEdge createUEdge() {
        return new UEdgeImpl();
    }

    @Override
    public SemanticReference createSemanticReference() {
        return new SemanticReferenceImpl();
    }

    @Override
    public UViewpoint createUViewpoint() {
        return new UViewpointImpl();
    }

    @Override
    public ULabel createULabel() {
        return new ULabelImpl();
    }

    @Override
    public UPort createUPort() {
        return new UPortImpl();
    }

    @Override
    public UCompartment createUCompartment() {
        return new UCompartmentImpl();
    }

    @Override
    public UDiagram createUDiagram() {
        return new UDiagramImpl();
    }

    @Override
    public UTree createUTree() {
        return new UTreeImpl();
    }

    @Override
    public URefNode createURefNode() {
        return new URefNodeImpl();
    }

    @Override
    public NotationPackage getNotationPackage() {
        // The cast throws ClassCastException if this factory was attached to a package that is not
        // a NotationPackage.
        return (NotationPackage)getEPackage();
    }

    @Deprecated
	public static NotationPackage getPackage() {
        // Reads the static package singleton directly and does not use any factory instance.
        return NotationPackage.eINSTANCE;
    }

}
