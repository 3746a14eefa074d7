package cn.com.norromex.artstudio.charon.glsp.graph.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GCompartment;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * GCompartment with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class GCompartmentImpl extends DynamicEObjectImpl implements GCompartment {
    public GCompartmentImpl() {
        super(GraphPackage.Literals.GCOMPARTMENT);
    }

    protected GCompartmentImpl(EClass eClass) {
        super(eClass);
    }
}
