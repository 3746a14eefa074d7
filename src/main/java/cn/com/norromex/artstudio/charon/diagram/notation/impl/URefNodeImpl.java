/*
 * A node that points at another UContainable notation element through the UREF_NODE__TARGET
 * feature, while keeping the position and dimension it inherits from UNodeImpl.
 */
package cn.com.norromex.artstudio.charon.diagram.notation.impl;

import cn.com.norromex.artstudio.charon.diagram.notation.NotationPackage;
import cn.com.norromex.artstudio.charon.diagram.notation.UContainable;
import cn.com.norromex.artstudio.charon.diagram.notation.URefNode;

import org.eclipse.emf.ecore.EClass;

/**
 * Implementation of URefNode.
 */
public class URefNodeImpl extends UNodeImpl implements URefNode {
    protected URefNodeImpl() {
        super(NotationPackage.Literals.UREF_NODE);
    }

    protected URefNodeImpl(EClass eClass) {
        super(eClass);
    }

    /**
     * The cast lets null through, so a target that was never set comes back as null.
     */
    @Override
    public UContainable getTarget() {
        return (UContainable) eGet(NotationPackage.Literals.UREF_NODE__TARGET);
    }

    @Override
    public void setTarget(UContainable value) {
        eSet(NotationPackage.Literals.UREF_NODE__TARGET, value);
    }
}
