package cn.com.norromex.artstudio.charon.glsp.graph.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GGraph;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * GGraph with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class GGraphImpl extends DynamicEObjectImpl implements GGraph {
    public GGraphImpl() {
        super(GraphPackage.Literals.GGRAPH);
    }

    protected GGraphImpl(EClass eClass) {
        super(eClass);
    }
}
