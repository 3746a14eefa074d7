package cn.com.norromex.artstudio.charon.glsp.graph.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GDimension;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * GDimension with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class GDimensionImpl extends DynamicEObjectImpl implements GDimension {
    public GDimensionImpl() {
        super(GraphPackage.Literals.GDIMENSION);
    }

    protected GDimensionImpl(EClass eClass) {
        super(eClass);
    }
}
