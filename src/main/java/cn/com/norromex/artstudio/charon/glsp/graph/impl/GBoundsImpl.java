package cn.com.norromex.artstudio.charon.glsp.graph.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GBounds;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * GBounds with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class GBoundsImpl extends DynamicEObjectImpl implements GBounds {
    public GBoundsImpl() {
        super(GraphPackage.Literals.GBOUNDS);
    }

    protected GBoundsImpl(EClass eClass) {
        super(eClass);
    }
}
