package cn.com.norromex.artstudio.charon.glsp.graph.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.GModelRoot;
import cn.com.norromex.artstudio.charon.glsp.graph.GraphPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * GModelRoot with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class GModelRootImpl extends DynamicEObjectImpl implements GModelRoot {
    public GModelRootImpl() {
        super(GraphPackage.Literals.GMODEL_ROOT);
    }

    protected GModelRootImpl(EClass eClass) {
        super(eClass);
    }
}
