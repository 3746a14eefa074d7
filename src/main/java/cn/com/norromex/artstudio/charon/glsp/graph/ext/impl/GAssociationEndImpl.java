/*
 * GAssociationEnd backed by DynamicEObjectImpl, so its values live in the dynamic slots of
 * GASSOCIATION_END rather than in Java fields. The protected constructor lets subclasses pass a
 * derived EClass.
 */
package cn.com.norromex.artstudio.charon.glsp.graph.ext.impl;

import cn.com.norromex.artstudio.charon.glsp.graph.ext.GAssociationEnd;
import cn.com.norromex.artstudio.charon.glsp.graph.ext.GraphextPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

/**
 * GAssociationEnd with reflective storage: the interface's getters read and write through eGet/eSet.
 */
public class GAssociationEndImpl extends DynamicEObjectImpl implements GAssociationEnd {
    public GAssociationEndImpl() {
        super(GraphextPackage.Literals.GASSOCIATION_END);
    }

    protected GAssociationEndImpl(EClass eClass) {
        super(eClass);
    }
}
