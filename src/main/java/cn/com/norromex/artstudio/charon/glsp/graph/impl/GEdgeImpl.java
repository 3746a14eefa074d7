package cn.com.norromex.artstudio.charon.glsp.graph.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GEdge;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * GEdge with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class GEdgeImpl extends DynamicEObjectImpl implements GEdge {
    public GEdgeImpl() {
        super(GraphPackage.Literals.GEDGE);
    }

    protected GEdgeImpl(EClass eClass) {
        super(eClass);
    }
}
