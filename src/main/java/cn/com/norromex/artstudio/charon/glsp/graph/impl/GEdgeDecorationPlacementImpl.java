/*
 * Creates dynamic EMF objects bound to GraphPackage's GEdgeDecorationPlacement EClass; no fields
 * are declared here, so all feature values are kept by DynamicEObjectImpl.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GEdgeDecorationPlacement;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * GEdgeDecorationPlacement with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class GEdgeDecorationPlacementImpl extends DynamicEObjectImpl implements GEdgeDecorationPlacement {
    public GEdgeDecorationPlacementImpl() {
        super(GraphPackage.Literals.GEDGE_DECORATION_PLACEMENT);
    }

    /**
     * Lets a subclass pass its own EClass, for example one that lists GEdgeDecorationPlacement as
     * a supertype.
     */
    protected GEdgeDecorationPlacementImpl(EClass eClass) {
        super(eClass);
    }
}
