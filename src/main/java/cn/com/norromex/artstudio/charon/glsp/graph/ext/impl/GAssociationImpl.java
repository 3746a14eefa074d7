package cn.com.norromex.artstudio.charon.glsp.graph.ext.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.ext.GAssociation;
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GraphextPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * GAssociation with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class GAssociationImpl extends DynamicEObjectImpl implements GAssociation {
    public GAssociationImpl() {
        super(GraphextPackage.Literals.GASSOCIATION);
    }

    protected GAssociationImpl(EClass eClass) {
        super(eClass);
    }
}
