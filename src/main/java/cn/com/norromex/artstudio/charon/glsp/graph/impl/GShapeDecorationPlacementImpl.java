/*
 * Creates dynamic EMF objects whose EClass is GraphPackage's GShapeDecorationPlacement; with no
 * fields of its own, the class leaves every feature value to DynamicEObjectImpl.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GShapeDecorationPlacement;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * GShapeDecorationPlacement with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class GShapeDecorationPlacementImpl extends DynamicEObjectImpl implements GShapeDecorationPlacement {
    public GShapeDecorationPlacementImpl() {
        super(GraphPackage.Literals.GSHAPE_DECORATION_PLACEMENT);
    }

    /**
     * Lets a subclass bind its instances to a different EClass instead of the fixed literal.
     */
    protected GShapeDecorationPlacementImpl(EClass eClass) {
        super(eClass);
    }
}
