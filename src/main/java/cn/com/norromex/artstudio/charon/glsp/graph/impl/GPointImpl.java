package cn.com.norromex.artstudio.charon.glsp.graph.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * GPoint with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class GPointImpl extends DynamicEObjectImpl implements GPoint {
    public GPointImpl() {
        super(GraphPackage.Literals.GPOINT);
    }

    protected GPointImpl(EClass eClass) {
        super(eClass);
    }
}
