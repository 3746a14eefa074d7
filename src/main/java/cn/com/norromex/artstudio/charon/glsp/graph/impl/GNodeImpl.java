package cn.com.norromex.artstudio.charon.glsp.graph.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GNode;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * GNode with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class GNodeImpl extends DynamicEObjectImpl implements GNode {
    public GNodeImpl() {
        super(GraphPackage.Literals.GNODE);
    }

    protected GNodeImpl(EClass eClass) {
        super(eClass);
    }
}
