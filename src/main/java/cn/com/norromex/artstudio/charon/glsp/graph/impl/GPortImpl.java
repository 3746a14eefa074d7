package cn.com.norromex.artstudio.charon.glsp.graph.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GPort;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * GPort with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class GPortImpl extends DynamicEObjectImpl implements GPort {
    public GPortImpl() {
        super(GraphPackage.Literals.GPORT);
    }

    protected GPortImpl(EClass eClass) {
        super(eClass);
    }
}
