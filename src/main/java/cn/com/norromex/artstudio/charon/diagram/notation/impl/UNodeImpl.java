/*
 * Stores a node's position as a GPoint and its size as a GDimension in the UNODE features, through
 * reflective eGet and eSet rather than Java fields; UPortImpl and URefNodeImpl build on it.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.impl;

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage;
import cn.com.norromex.artstudio.charon.diagram.notation.UNode;
import cn.com.norromex.artstudio.charon.glsp.graph.GDimension;
import cn.com.norromex.artstudio.charon.glsp.graph.GPoint;

import org.eclipse.emf.ecore.EClass;

/**
 * Implementation of UNode.
 */
public class UNodeImpl extends ULayoutableImpl implements UNode {
    /**
     * Used for plain nodes, so the instance gets the UNODE EClass.
     */
    protected UNodeImpl() {
        super(NotationPackage.Literals.UNODE);
    }

    /**
     * Lets UPortImpl and URefNodeImpl pass their own EClass.
     */
    protected UNodeImpl(EClass eClass) {
        super(eClass);
    }

    @Override
    public GPoint getPosition() {
        return (GPoint) eGet(NotationPackage.Literals.UNODE__POSITION);
    }

    @Override
    public void setPosition(GPoint value) {
        eSet(NotationPackage.Literals.UNODE__POSITION, value);
    }

    @Override
    public GDimension getDimension() {
        return (GDimension) eGet(NotationPackage.Literals.UNODE__DIMENSION);
    }

    @Override
    public void setDimension(GDimension value) {
        eSet(NotationPackage.Literals.UNODE__DIMENSION, value);
    }
}
